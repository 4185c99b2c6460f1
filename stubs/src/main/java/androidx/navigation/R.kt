// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

/** Ids the navigation stand-in keeps its state under. */
object R {
    object id {
        @JvmField
        val nav_controller_view_tag: Int = android.view.View.generateViewId()
    }
}
