/*
 * Turns the outcome of a video compression started from VideoViewerFragment into the fragment's
 * next step, chosen by mode. Mode 0 delivers the compressed file, mode 1 delivers the original
 * recording from the navigation arguments, and any other mode shows a retry toast. The argument is
 * cast to the type each mode expects, so a value of the wrong type throws ClassCastException.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.toolkit.camera.CaptureResult
import com.belvivia.moss.toolkit.camera.utils.formatFileSize
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch
import model.CompressionResult
import media.ImageSize as MediaSize

class ViewerResultCallback(val fragment: VideoViewerFragment, val mode: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?){
        when (mode) {
            0 -> {
                // The file length is read from disk rather than taken from the arguments, and the
                // result's size is sent as 0 by 0.
                val result = p1 as CompressionResult
                fragment.hideLoading()
                val file = result.file
                val fileSize = file.length()
                val duration = result.duration
                val formattedSize = formatFileSize(fileSize)
                val size = MediaSize(0, 0)
                // Delivery runs in lifecycleScope on the main thread and reaches the host only if
                // listener is set.
                fragment.lifecycleScope.launch {
                    fragment.listener?.onCaptureResult(
                        CaptureResult.VideoResult(file, Uri.fromFile(file), fileSize, formattedSize, size, duration)
                    )
                }
            }
            1 -> {
                // The Uri is only checked by the cast. The original recording from navArgs is
                // delivered instead, with its recorded width and height.
                p1 as Uri
                // toFile accepts only a file-scheme uri and throws IllegalArgumentException
                // otherwise.
                val file = fragment.navArgs.uri.toFile()
                val duration = fragment.navArgs.duration
                val fileSize = fragment.navArgs.fileSize
                val formattedSize = fragment.navArgs.formattedSize
                val size = MediaSize(fragment.navArgs.width, fragment.navArgs.height)
                fragment.lifecycleScope.launch {
                    fragment.listener?.onCaptureResult(
                        CaptureResult.VideoResult(file, fragment.navArgs.uri, fileSize, formattedSize, size, duration)
                    )
                }
            }
            else -> {
                // Beyond this cast, nothing from the exception is used.
                p1 as Exception
                fragment.hideLoading()
                Toaster.show(R.string.universal_operation_error_retry)
            }
        }
    }
}
