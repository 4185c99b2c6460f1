// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

/** A footer of a refresh layout. */
interface FooterPart : RefreshPart {
    /** Shows (or hides) the "no more data" look; false when not supported. */
    fun setNoMoreData(noMoreData: Boolean): Boolean
}
