// Stand-in for io.github.lucksiege:ucrop (not on Maven Central): only the members this app calls.
package com.yalantis.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/** Loads the images the crop screen shows. */
interface v_2 {
    /** Shows the image at [url] in [imageView]. */
    fun a(context: Context, url: String, imageView: ImageView)

    /** Loads [uri] as a bitmap and hands it (or null) to [callback]. */
    fun b(context: Context, uri: Uri?, callback: a_2)

    /** Receives a loaded bitmap. */
    fun interface a_2 {
        fun a(bitmap: Bitmap?)
    }
}
