// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.lifecycle.ProcessCameraProvider

/** Shows the camera picture: the image file set as [ProcessCameraProvider.frameSource], if any. */
class Preview private constructor() : UseCase() {

    /** Where the preview picture goes (a PreviewView). */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap?)
    }

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
        val source = ProcessCameraProvider.frameSource
        val frame = if (source != null && source.exists()) BitmapFactory.decodeFile(source.path) else null
        surfaceProvider?.onFrame(frame)
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}
