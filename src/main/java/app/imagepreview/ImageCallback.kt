package app.imagepreview

import android.graphics.drawable.Drawable

/** Result of loading one preview image: the drawable with its cache key, or a failure. */
interface ImageCallback {
    fun onLoadSuccess(drawable: Drawable?, cacheKey: String?)

    fun onLoadFailed()
}
