// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

/** Layout services offered to a header or footer. */
interface RefreshKernel {
    /** Paints the space behind [part] with [color]. */
    fun requestBackground(part: RefreshPart, color: Int)
}
