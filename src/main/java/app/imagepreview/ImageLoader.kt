package app.imagepreview

import android.content.Context

/** Loads the image at a path or URL for the preview and reports through [ImageCallback]. */
interface ImageLoader {
    fun loadImage(context: Context, imagePath: String?, iImageCallback: ImageCallback)
}
