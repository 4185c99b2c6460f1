/*
 * Makes the pinned conversations section collapsible and stores the collapsed state on the current
 * user. The list is laid out as header items, one extra slot, then the pinned items, and then the
 * ConversationSticky marker. toggleCollapse removes or reinserts stickyItems starting at index
 * headerItems.size + 1 and reports that range to the adapter.
 */
package com.belvivia.moss.home.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ConversationSticky
import com.belvivia.moss.home.model.ConversationRoomItemVO
import orzs.faawt.ckj_20260322175801.R

class StickyHeaderManager(activity: FragmentActivity, val recyclerView: RecyclerView) {
    /**
     * Position of the ConversationSticky marker after expanding. For example, 2 header items and 3
     * pinned items put it at 2 + 1 + 3 = 6.
     */
    var stickyIndex = 0
    val stickyItems = ArrayList<Any?>()
    val headerItems = ArrayList<Any?>()
    /** 用户配置是否折叠置顶会话 */
    var isCollapse: Boolean = UserManager.getCurrentUser()?.homeStickyCollapse == true

    val adapter: BindingAdapter by lazy {
        androidx.compose.runtime.PairDispatchTask(12, this, activity).invoke() as BindingAdapter
    }

    fun toggleCollapse() {
        isCollapse = !isCollapse

        // With no current user the flag flips only in memory, and the list and stored setting stay
        // unchanged.
        UserManager.getCurrentUser()?.apply {
            homeStickyCollapse = isCollapse
            val homeStickyCollapse = this.homeStickyCollapse

            val allItems = adapter.models?.toMutableList()
            val sticky = allItems?.filterIsInstance<ConversationSticky>()?.getOrNull(0)
            if (homeStickyCollapse) {
                // 折叠
                allItems?.removeAll(stickyItems)
                // removeAll drops every item equal to an entry of stickyItems. The removed range
                // is then reported starting after the headers and the extra slot.
                adapter.models = allItems?.toList()
                adapter.notifyItemRangeRemoved(headerItems.size + 1, stickyItems.size)
            } else {
                // 展开
                allItems?.remove(sticky)
                // The marker was removed first and is re-added after the pinned items, so it ends
                // just below them.
                allItems?.addAll(headerItems.size + 1, stickyItems)
                allItems?.add(headerItems.size + 1 + stickyItems.size, sticky)
                stickyIndex = headerItems.size + 1 + stickyItems.size
                adapter.models = allItems?.toList()
                adapter.notifyItemRangeInserted(headerItems.size + 1, stickyItems.size)
            }
            // Saves the flipped setting only after the list has been updated.
            UserManager.updateUser(this)
        }
    }
}
