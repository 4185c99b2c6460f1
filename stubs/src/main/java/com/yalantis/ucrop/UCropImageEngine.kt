// Stand-in for io.github.lucksiege:ucrop (not on Maven Central): only the members this app calls.
package com.yalantis.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/** Loads the images the crop screen shows. */
interface UCropImageEngine {
    /** Shows the image at [url] in [imageView]. */
    fun loadImage(context: Context, url: String, imageView: ImageView)

    /** Loads [uri] as a bitmap and hands it (or null) to [callback]. */
    fun loadImage(context: Context, uri: Uri?, callback: OnCallbackListener)

    /** Receives a loaded bitmap. */
    fun interface OnCallbackListener {
        fun onCall(bitmap: Bitmap?)
    }
}
