/*
 * Searches conversations for the query and appends a chat-history section to the shared list. The
 * section is a Divider(1), a title, then each match preceded by a Divider(2). At most maxItems
 * matches are shown. When more come back, a trailing Divider(2) and a MoreItem carrying the query
 * follow. A null or empty result leaves the list untouched.
 */
package com.belvivia.moss.search

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.search.model.MoreItem
import com.belvivia.moss.search.model.TitleItem

class ChatHistorySearchTask(
    private val viewModel: SearchVM,
    private val content: String,
    private val chatHistoryItems: ArrayList<Any>,
    private val maxItems: Int
) {
    suspend fun run() {
        // A null start time means loadConversations builds no time slot, and 4L goes in as its
        // slot limit.
        val conversations = SearchVM.loadConversations(viewModel, null, content, 4L)
        if (!conversations.isNullOrEmpty()) {
            chatHistoryItems.add(Divider(1))
            chatHistoryItems.add(TitleItem(R.string.search_section_name_chat_history))
            // Example: 6 matches with maxItems 3 give Divider(1), title, three Divider(2)/match
            // pairs, Divider(2) and MoreItem, which makes ten entries.
            if (conversations.size > maxItems) {
                conversations.subList(0, maxItems).forEach {
                    chatHistoryItems.add(Divider(2))
                    chatHistoryItems.add(it)
                }
                chatHistoryItems.add(Divider(2))
                chatHistoryItems.add(MoreItem(R.string.search_section_more_chat_history, content))
            } else {
                conversations.forEach {
                    chatHistoryItems.add(Divider(2))
                    chatHistoryItems.add(it)
                }
            }
        }
    }
}
