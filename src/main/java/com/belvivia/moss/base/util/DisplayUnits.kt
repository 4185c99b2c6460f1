/*
 * Converts between dp and px using the system Resources density, not an app or activity
 * configuration. It adds 0.5 before truncating so the result rounds.
 */
package com.belvivia.moss.base.util

import android.content.res.Resources

object DisplayUnits {

    /**
     * Unlike the Int version, this keeps the added 0.5 in the result, so 10dp at density 2 returns
     * 20.5f.
     */
    fun dpToPxFloat(dp: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return dp * scale + 0.5f
    }

    fun dpToPx(dp: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    fun pxToDp(px: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (px / scale + 0.5f).toInt()
    }
}

/** This many dp in pixels. */
val Int.dp: Int
    get() = DisplayUnits.dpToPx(this)

/** This many dp in pixels. */
val Float.dp: Float
    get() = DisplayUnits.dpToPxFloat(this)
