// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.core

import android.media.Image

/** One analysed camera frame (ImageProxy): [mWidth] wide, [mHeight] high, rotated by [mImageInfo], backed by the image in [mImage]. */
class SettableImageProxy(
    @JvmField val mImage: Source,
    @JvmField val mImageInfo: ImageInfo,
    @JvmField val mWidth: Int,
    @JvmField val mHeight: Int,
) : AutoCloseable {

    /** Holds the media image of the frame. */
    class Source(private val image: Image?) {
        /** The media image, or null once the frame is closed. */
        fun getImage(): Image? = image
    }

    /** Frame metadata. */
    class ImageInfo(private val rotationDegrees: Int) {
        /** Rotation, in degrees, that makes the frame upright. */
        fun getRotationDegrees(): Int = rotationDegrees
    }

    override fun close() {
        mImage.getImage()?.close()
    }
}
