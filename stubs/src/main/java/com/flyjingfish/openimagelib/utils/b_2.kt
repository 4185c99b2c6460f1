// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/** Image file sizes. */
object b_2 {
    /** Width and height of the image at [path] (a file path or a content/file uri), or 0x0 if it cannot be read. */
    @JvmStatic
    fun b(context: Context, path: String?): IntArray {
        if (path.isNullOrEmpty()) return intArrayOf(0, 0)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            if (path.startsWith("content://") || path.startsWith("file://")) {
                context.contentResolver.openInputStream(Uri.parse(path))?.use {
                    BitmapFactory.decodeStream(it, null, options)
                }
            } else {
                BitmapFactory.decodeFile(path, options)
            }
        } catch (e: Exception) {
            return intArrayOf(0, 0)
        }
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
