// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.engine

import android.content.Context
import android.widget.ImageView

/** Loads the images the picker shows. */
interface f_2 {
    /** Loads a grid thumbnail. */
    fun a(context: Context, url: String, imageView: ImageView)

    /** Loads an image at the given size (0 lets the loader choose). */
    fun b(context: Context?, view: ImageView?, url: String?, width: Int, height: Int)

    /** Loads a full image. */
    fun c(context: Context, url: String, imageView: ImageView)
}
