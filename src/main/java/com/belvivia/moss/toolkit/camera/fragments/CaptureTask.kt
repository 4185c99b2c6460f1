/*
 * Runs one camera operation for a CaptureFragment, chosen by the integer mode given at
 * construction, and returns the result as Any?, so a caller casts it according to the mode it
 * built. Modes 0 to 2 only build and return objects: a main-thread executor, the CaptureConfig
 * extra from the host activity's intent, and an orientation listener. Mode 3 takes a photo and any
 * other mode starts a video recording. Both write into a timestamped file under the app cache,
 * return Unit at once, and leave completion to callbacks and to the fragment's recordingListener.
 */
package com.belvivia.moss.toolkit.camera.fragments

import androidx.camera.core.ImageCapture
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.sdk.util.L
import capture.CaptureConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CaptureTask (
    val fragment: CaptureFragment, val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 ->
                return ContextCompat.getMainExecutor(fragment.requireContext())
            // Yields null when the fragment has no activity or the intent lacks the extra, whereas
            // requireContext in the other modes throws IllegalStateException if the fragment is
            // not attached.
            1 ->
                return fragment.activity?.intent?.getParcelableExtra<CaptureConfig>("capture_config")
            2 ->
                return CaptureFragment.OrientationListener(fragment, fragment.requireContext())
            3 ->         {
                val onSaved = PhotoSavedHandler(fragment)
                val onError = HomeAdapterActions(27)
                val rotation = fragment.rotation
                // Set before the capture starts, so callbacks that read isRotated later see the
                // rotation from when this capture began.
                fragment.isRotated = rotation == 1 || rotation == 3
                val context = fragment.requireContext()
                // store in Pictures
                val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                    .format(System.currentTimeMillis())
                // The name pattern goes down to milliseconds, so two captures get distinct files
                // unless they start in the same millisecond.
                val file = File(context.cacheDir, "Pictures")

                if (!file.exists()) {
                    // mkdirs also creates any missing parent directory.
                    file.mkdirs()
                }
                val photoFile = File(file, "$name.jpg")

                // If imageCapture is null, no picture is taken and no callback fires, yet Unit is
                // still returned.
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

                // onTakePhoto
                fragment.imageCapture?.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(context),
                    ImageSaveCallback(onError, fragment, onSaved))

                return Unit
            }
            else -> {
                val rotation = fragment.rotation
                fragment.isRotated = rotation == 1 || rotation == 3
                // Video names add a fixed prefix and the .mp4 extension to the same millisecond
                // timestamp used for photos.
                val name = "camerax-recording-" +
                        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                            .format(System.currentTimeMillis()) + ".mp4"
                val context = fragment.requireContext()
                val file = File(context.cacheDir, "Videos")

                if (!file.exists()) {
                    file.mkdirs()
                }
                val photoFile = File(file, name)

                // recording ends up null when videoCapture is null, because the let block never
                // runs. Otherwise it holds the Recording returned by start, whose events go to
                // fragment.recordingListener on the main executor.
                val outputOptions = FileOutputOptions.Builder(photoFile).build()
                // record video
                fragment.recording = fragment.videoCapture
                    ?.output
                    ?.let { recorder ->
                        val pendingRecording = recorder.prepareRecording(fragment.requireActivity(), outputOptions).apply {
                            // Audio is added only when audioEnabled is set. Otherwise the file has
                            // a video track only.
                            if (fragment.audioEnabled) {
                                withAudioEnabled()
                            }
                        }

                        pendingRecording.start(
                            fragment.mainExecutor,
                            fragment.recordingListener
                        )
                    }
                // Logged whether or not a recording was actually started.
                L.i("CaptureFragment Recording started")

                return Unit
            }
        }
    }
}
