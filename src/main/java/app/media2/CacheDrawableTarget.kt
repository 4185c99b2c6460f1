/*
 * Adapts DrawableCallbacks to ImageCallback. Only onStart2 forwards anything: it passes its
 * drawable and the stored cacheKey to onLoadSuccess. Error and success calls are ignored.
 */
package app.media2

import android.graphics.drawable.Drawable
import app.image.target.DrawableCallbacks
import app.imagepreview.ImageCallback

class CacheDrawableTarget(
    private val callback: ImageCallback,
    private val cacheKey: String?
) : DrawableCallbacks {

    override fun onStart2(placeholder: Drawable?) {
        callback.onLoadSuccess(placeholder, cacheKey)
    }

    override fun onError(error: Drawable?) {}

    override fun onSuccess(result: Drawable) {}
}
