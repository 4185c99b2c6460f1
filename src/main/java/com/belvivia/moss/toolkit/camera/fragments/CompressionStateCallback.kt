package com.belvivia.moss.toolkit.camera.fragments

import com.belvivia.moss.sdk.util.L

/**
 * Compression state on the video viewer: mode 0 is the start (shows the loading view), any other
 * mode is a progress report in percent.
 */
class CompressionStateCallback(val fragment: VideoViewerFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.showLoading(false)
            else -> L.d("VideoPreview compress progress: $value")
        }
    }
}
