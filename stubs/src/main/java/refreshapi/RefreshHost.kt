// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

import refreshconstant.RefreshState

/** A refresh layout as seen by its parts and listeners. */
interface RefreshHost {
    val state: RefreshState
}
