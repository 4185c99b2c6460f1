// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.engine

import android.content.Context
import android.widget.ImageView

/** Loads the images the picker shows. */
interface ImageEngine {
    /** Loads a grid thumbnail. */
    fun loadGridImage(context: Context, url: String, imageView: ImageView)

    /** Loads an image at the given size (0 lets the loader choose). */
    fun loadImage(context: Context?, imageView: ImageView?, url: String?, width: Int, height: Int)

    /** Loads a full image. */
    fun loadImage(context: Context, url: String, imageView: ImageView)
}
