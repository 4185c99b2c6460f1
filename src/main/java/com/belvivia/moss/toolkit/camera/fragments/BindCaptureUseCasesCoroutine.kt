package com.belvivia.moss.toolkit.camera.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.belvivia.moss.sdk.util.L

/**
 * Failures while binding are logged and swallowed, and onComplete always runs afterwards, even
 * when binding threw.
 */
internal suspend fun CaptureFragment.bindCaptureUseCases(onComplete: () -> Any?) {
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

/**
 * Binds the use cases of the current mode again, on the fragment's lifecycle scope, then runs
 * onComplete.
 */
fun CaptureFragment.rebindCaptureUseCases(onComplete: () -> Any?) {
    lifecycleScope.launch { bindCaptureUseCases(onComplete) }
}
