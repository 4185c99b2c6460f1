/*
 * Opens the image viewer for a captured image. It is invoked like a (Uri, Int, Int) -> Unit
 * function and navigates from the capture screen, passing the image's uri and size, the display
 * rotation and the fragment's landscape flag.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.utils.RotationUtils

class OpenImageViewerAction(
    private val fragment: CaptureFragment,
) : Function3<Uri, Int, Int, Unit> {
    override fun invoke(
        uri: Uri,
        width: Int,
        height: Int
    ) {
        L.d("CaptureFragment openImageViewer() current thread: ${Thread.currentThread().name}")

        // requireContext throws if the fragment is not attached.
        val ctx = fragment.requireContext()
        val ratio = RotationUtils.displayRotation(ctx)
        val isLandscape = fragment.isLandscape

        val direction = CaptureFragmentDirections.actionCaptureToImageViewer(
            ratio,
            width,
            height,
            uri,
            isLandscape
        )
        fragment.findNavController().navigate(direction)
    }
}
