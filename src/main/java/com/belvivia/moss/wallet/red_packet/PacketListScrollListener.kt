/*
 * On every scroll callback, shows the refund tip only when the last adapter item is visible.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.setVisible

/**
 * 监听长列表滚动至底部，仅在底部显示退款 TIP。
 */
class PacketListScrollListener(
    private val activity: PacketDetailActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Requires the recycler to use a LinearLayoutManager or a subclass of it.
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val last = manager.findLastVisibleItemPosition()
        val itemCount = manager.itemCount
        // With 10 items, the tip shows only when position 9 is the last visible one; an empty list
        // gives -1 == -1, so it shows then too.
        activity.binding.refundTip.setVisible(last == itemCount - 1)
    }
}
