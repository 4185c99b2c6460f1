/*
 * Saves a recorded video file through MediaSaver. Once a uri comes back, it reports the file, uri,
 * sizes, metadata and duration to the fragment's listener as a VideoResult.
 */
package com.belvivia.moss.toolkit.camera.fragments

import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.utils.MediaSaver
import com.belvivia.moss.toolkit.camera.utils.MediaSaver.MediaKind
import media.ImageSize
import java.io.File

private suspend fun VideoViewerFragment.saveVideo(
    file: File,
    duration: Long,
    fileSize: Long,
    formattedSize: String,
    metadata: ImageSize,
) {
    val context = requireContext()
    // A null uri means nothing is reported, and a null listener drops the result.
    MediaSaver.saveMedia(context, file, MediaKind.VIDEO)?.let { uri ->
        listener?.onCaptureResult(
            CaptureResult.VideoResult(
                file,
                uri,
                fileSize,
                formattedSize,
                metadata,
                duration,
            )
        )
    }
}
