// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.utils

import android.content.Context

/** Screen sizes. */
object j_2 {
    /** The screen width in pixels. */
    @JvmStatic
    fun a(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The screen height in pixels. */
    @JvmStatic
    fun b(context: Context): Int = context.resources.displayMetrics.heightPixels
}
