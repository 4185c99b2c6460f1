/*
 * Reacts to scrolling of the message list by asking the fragment to process burn messages whenever
 * the list is idle, and by inspecting the items at the first and last visible positions on every
 * scroll step. The top item can hide the unread action once the unread anchor's message is in
 * view, and the bottom item sets the floating date label. Each callback reads the fragment's
 * binding, message adapter and unread anchor directly.
 */
package com.belvivia.moss.home.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.sdk.util.TimeUtils

internal class ConversationScrollListener(
    private val fragment: ConversationFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        view: RecyclerView,
        newState: Int,
    ) {
        val scrollState = view.scrollState
        // Burn processing runs once the list settles to idle.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.addBurnMessages()
        }
    }

    override fun onScrolled(
        view: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val scrollState = view.scrollState
        val binding = fragment.binding

        // onScrolled also fires after layout passes and programmatic scrolls while the list is
        // idle, so burn processing is triggered here as well.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.addBurnMessages()
        }

        // The cast throws if the list uses a layout manager that is not a LinearLayoutManager;
        // both positions are -1 when nothing is visible, so then no index matches.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        val adapter = fragment.messageAdapter
        if (adapter != null) {
            val currentList = adapter.adapter.models
            // Walks the whole model list to reach the two visible indices, so the work grows with
            // list length on each scroll event; a null list skips all updates.
            currentList?.forEachIndexed { index, item ->
                if (index == firstVisibleItemPosition) {
                    if (item !is DateConversationMessage) {
                        if (item is IConversationMessage) {
                            // The second component of unreadAnchor holds a conversation id; when
                            // the first visible message has that id, the unread action is hidden.
                            if (item.conversation.id == fragment.unreadAnchor?.second) {
                                binding.actionText.hide()
                            }
                        }
                    }
                } else if (index == lastVisibleItemPosition) {
                    // Date and quote rows leave the label as it was; any other row is cast to
                    // IConversationMessage, which throws if it is not one.
                    if (item is DateConversationMessage || item is QuoteConversationMessage) return@forEachIndexed
                    // Floating title shows the date of the message at this edge
                    binding.conversationDate.text =
                        TimeUtils.messageDate((item as IConversationMessage).conversation.createdAt)
                    // In the text-size example mode the label stays hidden; otherwise it is shown
                    // only when the formatted date is non-empty.
                    if (!fragment.isTextSizeExample()) {
                        val text = binding.conversationDate.text
                        if (text.isNotEmpty()) {
                            binding.conversationDate.show()
                        } else {
                            binding.conversationDate.hide()
                        }
                    } else {
                        binding.conversationDate.hide()
                    }
                }
            }
        }
    }
}
