// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.video

import androidx.camera.core.UseCase

/** The recording use case; its [output] makes the recordings. */
class VideoCapture<T> private constructor(val output: T) : UseCase() {
    companion object {
        @JvmStatic
        fun <T> withOutput(videoOutput: T): VideoCapture<T> = VideoCapture(videoOutput)
    }
}
