// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.utils

import android.content.Context

/** Density conversions. */
object e_2 {
    /** [dpValue] in pixels, rounded. */
    @JvmStatic
    fun a(context: Context, dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
