// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import android.media.Image

/** One analysed camera frame (ImageProxy): [f] wide, [g] high, rotated by [e], backed by the image in [b]. */
class c3_2(
    @JvmField val b: Source,
    @JvmField val e: Info,
    @JvmField val f: Int,
    @JvmField val g: Int,
) : AutoCloseable {

    /** Holds the media image of the frame. */
    class Source(private val image: Image?) {
        /** The media image, or null once the frame is closed. */
        fun c2(): Image? = image
    }

    /** Frame metadata. */
    class Info(private val rotationDegrees: Int) {
        /** Rotation, in degrees, that makes the frame upright. */
        fun e(): Int = rotationDegrees
    }

    override fun close() {
        b.c2()?.close()
    }
}
