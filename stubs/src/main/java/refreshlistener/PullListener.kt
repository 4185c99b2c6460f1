// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshlistener

import refreshapi.RefreshLayoutApi

/** Told when the user pulls the layout to refresh. */
fun interface PullListener {
    fun onPull(layout: RefreshLayoutApi)
}
