// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

/** A refresh layout as seen by the header animations. */
interface RefreshContainer
