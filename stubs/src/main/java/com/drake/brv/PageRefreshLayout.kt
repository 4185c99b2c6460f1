// Stand-in for BRV's PageRefreshLayout (not on Maven Central): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Refresh layout whose refresh and load-more actions are blocks set by the screen. */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SmartRefreshLayout(context, attrs, defStyleAttr) {

    /** Refresh action. */
    private var onRefresh: (PageRefreshLayout.() -> Any?)? = null

    /** Load-more action. */
    private var onLoadMore: (PageRefreshLayout.() -> Any?)? = null

    fun onRefresh(block: PageRefreshLayout.() -> Any?): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Any?): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    override fun onRefreshStarted() {
        onRefresh?.invoke(this)
    }

    override fun onLoadMoreStarted() {
        c(this)
    }

    /** Runs the load-more action. */
    fun c(layout: SmartRefreshLayout) {
        onLoadMore?.invoke(this)
    }

    /** Ends a running refresh or load-more as failed. */
    fun showError(): PageRefreshLayout {
        finishRefresh(false)
        finishLoadMore(false)
        return this
    }
}
