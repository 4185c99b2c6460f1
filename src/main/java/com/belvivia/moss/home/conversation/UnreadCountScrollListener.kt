package com.belvivia.moss.home.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.hide

/**
 * Hides the unread-count button once the list is scrolled to its last message.
 */
internal class UnreadCountScrollListener(
    private val fragment: ConversationFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = fragment.messageAdapter?.lastIndex ?: return
        if (manager.findLastVisibleItemPosition() >= last) {
            fragment.binding.conversationUnreadCount.hide()
            recyclerView.removeOnScrollListener(this)
        }
    }
}
