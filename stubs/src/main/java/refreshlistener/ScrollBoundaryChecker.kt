// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshlistener

import android.view.View

/** Decides whether the content can still scroll, i.e. whether a pull belongs to the content. */
interface ScrollBoundaryChecker {
    fun canScrollUp(view: View): Boolean

    fun canScrollDown(view: View): Boolean
}
