/*
 * Handles the three buttons of VideoViewerFragment, chosen by mode. Mode 0 navigates back, 1 opens
 * the trimmer with the same video uri, and any other value compresses the video and reports
 * through callbacks. All video data is read from the fragment's navigation arguments.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.utils.VideoCompressor
import kotlinx.coroutines.launch

class ViewerClickListener(val fragment: VideoViewerFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Navigation runs in the fragment's lifecycleScope, so it is dropped if that
                // lifecycle is already destroyed.
                fragment.lifecycleScope.launch {
                    fragment.findNavController().navigateUp()
                }
            }
            1 -> {
                val uri = fragment.navArgs.uri
                val action =
                    VideoViewerFragmentDirections.actionVideoViewerToVideoTrimming(uri)
                fragment.findNavController().navigate(action)
            }
            else -> {
                L.d("VideoPreview args.uri: ${fragment.navArgs.uri}, args.fileSize: ${fragment.navArgs.fileSize}, args.formattedSize: ${fragment.navArgs.formattedSize}")
                // ViewerResultCallback modes 0, 2 and 1 cast their argument to CompressionResult,
                // Exception and Uri respectively. Their positions here must match the parameters
                // of compress that pass those types.
                VideoCompressor.compress(fragment.requireContext(),
                    fragment.navArgs.uri,
                    fragment.navArgs.fileSize,
                    CompressionStateCallback(fragment, 0),
                    ViewerResultCallback(fragment, 0),
                    ViewerResultCallback(fragment, 2),
                    ViewerResultCallback(fragment, 1),
                    CompressionStateCallback(fragment, 1))
            }
        }
    }
}
