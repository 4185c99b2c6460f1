package com.belvivia.moss.toolkit.camera.fragments

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.belvivia.moss.sdk.util.L

/**
 * Result of taking a photo: the saved file goes to onSaved, a failure to onError.
 */
class ImageSaveCallback(
    private val onError: (Any?) -> Any?,
    private val fragment: CaptureFragment,
    private val onSaved: (android.net.Uri) -> Unit,
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        L.d("CaptureFragment photo saved: ${outputFileResults.savedUri}")
        outputFileResults.savedUri?.let { onSaved(it) }
    }

    override fun onError(exception: ImageCaptureException) {
        L.e(exception)
        onError.invoke(exception)
    }
}
