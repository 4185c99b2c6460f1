package com.belvivia.moss.toolkit.camera.fragments

import com.belvivia.moss.sdk.util.L

/**
 * Failures while binding are logged and swallowed, and onComplete always runs afterwards, even
 * when binding threw.
 */
internal suspend fun CaptureFragment.bindCaptureUseCases(onComplete: () -> Unit) {
    try {
        // mode 0 binds the image capture use cases, any other mode the video one
        if (captureMode == 0) {
            bindImageCaptureUseCases()
        } else {
            bindVideoCaptureUseCase()
        }
    } catch (e: Exception) {
        L.e(e)
    }
    onComplete()
}
