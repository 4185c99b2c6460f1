// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.utils

import android.content.Context

/** Screen sizes. */
object ScreenUtils {
    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The screen height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
