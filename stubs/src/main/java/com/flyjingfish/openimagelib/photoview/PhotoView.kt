// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** Shows a previewed image, fitted to the view. */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /** Whether pinch zoom is allowed; this image view only fits the picture, so it is kept only as a flag. */
    private var zoomable = true

    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
    }

    fun isZoomable(): Boolean = zoomable
}
