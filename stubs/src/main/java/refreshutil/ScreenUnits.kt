// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshutil

import android.content.res.Resources

/** Unit conversion. */
object ScreenUnits {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
