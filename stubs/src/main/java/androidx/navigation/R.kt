// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

/** Ids the navigation stand-in keeps its state under. */
object R {
    object id {
        /** A tag key outside the framework's and the app's id ranges (setTag refuses framework-range keys). */
        @JvmField
        val nav_controller_view_tag: Int = 0x7e000000 or android.view.View.generateViewId()
    }
}
