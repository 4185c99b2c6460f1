// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshutil

import android.graphics.PointF
import android.view.View

/** Scroll checks for the content of a refresh layout. */
object ScrollUtil {
    /** Whether [view] can still scroll towards its top. */
    @JvmStatic
    fun canScrollUp(view: View, touch: PointF?): Boolean = view.canScrollVertically(-1)

    /**
     * Whether [view] can still scroll towards its end. Content that does not fill the view counts
     * as scrollable (so no load-more) unless [loadWhenNotFull].
     */
    @JvmStatic
    fun canScrollDown(view: View, touch: PointF?, loadWhenNotFull: Boolean): Boolean {
        if (view.canScrollVertically(1)) return true
        return !loadWhenNotFull && !view.canScrollVertically(-1)
    }
}
