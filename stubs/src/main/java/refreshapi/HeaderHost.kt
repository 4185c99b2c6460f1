// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

/** Layout services offered to a header. */
interface HeaderHost {
    /** Paints the space behind [part] with [color]. */
    fun requestDrawBackground(part: RefreshPart, color: Int)
}
