// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshlistener

import refreshapi.RefreshHost
import refreshconstant.RefreshState

/** Told when a refresh starts and when the layout state changes. */
interface RefreshListener {
    fun onRefresh(refreshLayout: RefreshHost)

    fun onStateChanged(refreshLayout: RefreshHost, oldState: RefreshState, newState: RefreshState)
}
