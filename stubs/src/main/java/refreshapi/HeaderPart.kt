// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

/** A header of a refresh layout. */
interface HeaderPart : RefreshPart
