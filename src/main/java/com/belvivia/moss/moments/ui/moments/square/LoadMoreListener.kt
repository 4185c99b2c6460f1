/*
 * A bind-time hook that may ask the activity for the next page of the square feed, but only while
 * the list is scrolling.
 */
package com.belvivia.moss.moments.ui.moments.square

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.OnBindViewHolderListener
import refreshconstant.RefreshState

class LoadMoreListener(
    private val activity: MomentsSquareActivity
) : OnBindViewHolderListener {
    override fun onBindViewHolder(
        rv: RecyclerView,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        totalItemCount: Int
    ) {
        if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            // For example, if adapter.d() gives 50 and totalItemCount is 35, remainingItems is 15.
            // That is below 20, so the checks go on; a result of 30 would stop here.
            val remainingItems: Int = adapter.d() - totalItemCount
            if (remainingItems >= 20) return
            val refreshLayout = activity.binding.refreshLayout
            // Any refresh layout state other than None stops here, so no second request starts
            // while one is running.
            if (refreshLayout.state != RefreshState.None) return
            if (activity.firstLoad && !activity.hasMore) {
                activity.loadSquareList(false)
            }
        }
    }
}
