// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshconstant

/** States of a refresh layout; each header state is directly followed by its footer counterpart. */
enum class RefreshState(
    @JvmField val isHeader: Boolean,
    @JvmField val isFooter: Boolean,
    @JvmField val isOpening: Boolean,
    @JvmField val isDragging: Boolean
) {
    None(false, false, false, false),
    PullDownToRefresh(true, false, false, true),
    PullUpToLoad(false, true, false, true),
    PullDownCanceled(true, false, false, false),
    PullUpCanceled(false, true, false, false),
    ReleaseToRefresh(true, false, false, true),
    ReleaseToLoad(false, true, false, true),
    RefreshReleased(true, false, true, false),
    LoadReleased(false, true, true, false),
    Refreshing(true, false, true, false),
    Loading(false, true, true, false),
    RefreshFinish(true, false, false, false),
    LoadFinish(false, true, false, false)
}
