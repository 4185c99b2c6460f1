// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.camera.lifecycle.ProcessCameraProvider
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Takes a photo: the frame is the image file set as [ProcessCameraProvider.frameSource]
 * (or a plain grey frame when none is set), written as JPEG to the requested file.
 */
class ImageCapture private constructor() : UseCase() {
    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, imageSavedCallback: OnImageSavedCallback) {
        IO.execute {
            try {
                val bitmap = readFrame()
                FileOutputStream(outputFileOptions.file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                executor.execute { imageSavedCallback.onImageSaved(OutputFileResults(Uri.fromFile(outputFileOptions.file))) }
            } catch (e: Exception) {
                executor.execute { imageSavedCallback.onError(ImageCaptureException(ERROR_FILE_IO, "Failed to write image", e)) }
            }
        }
    }

    private fun readFrame(): Bitmap {
        val source = ProcessCameraProvider.frameSource
        if (source != null && source.exists()) {
            BitmapFactory.decodeFile(source.path)?.let { return it }
        }
        val size = attachedSurfaceResolution
        val bitmap = Bitmap.createBitmap(size?.width ?: 1280, size?.height ?: 720, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.DKGRAY)
        return bitmap
    }

    companion object {
        const val ERROR_UNKNOWN = 0
        const val ERROR_FILE_IO = 1
        const val ERROR_CAPTURE_FAILED = 2

        private val IO: Executor = Executors.newSingleThreadExecutor()
    }
}
