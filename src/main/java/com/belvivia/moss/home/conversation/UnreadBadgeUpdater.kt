package com.belvivia.moss.home.conversation

import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.model.IConversationMessage

/**
 * After the first page is drawn, shows how many messages arrived after the last read time; the
 * button hides again once the user scrolls down to them.
 */
internal class UnreadBadgeUpdater(
    private val fragment: ConversationFragment,
    private val callback: UnreadCountScrollListener,
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val readTime = fragment.viewModel.readTime ?: return
        if (readTime <= 0L) return
        val unread = fragment.messageAdapter?.adapter?.models
            ?.filterIsInstance<IConversationMessage>()
            ?.count { !it.isSelf && (it.conversation.createdAt ?: 0L) > readTime } ?: 0
        if (unread > 0) {
            val badge = fragment.binding.conversationUnreadCount
            badge.text = if (unread > 99) "99+" else unread.toString()
            badge.show()
            fragment.binding.conversationRecycler.addOnScrollListener(callback)
        }
    }
}
