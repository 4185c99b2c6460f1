/*
 * Finds disappearing messages that are due to burn on the conversation screen and hands them to
 * BurnManager. It loads an 80-message page at the given timestamp for the view model's pubkey and
 * records the first message's createdAt as lastReadTime. Burning is considered only when at least
 * 20 of those messages have an author pubkey.
 */
package com.belvivia.moss.home.conversation.vm

import androidx.databinding.UiHelpers
import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.util.L
import app.repo.ConversationRepository

class CheckUnreadBurnMessage(
    private val timestamp: Long?,
    private val viewModel: ConversationViewModel
) {
    fun run() {
        // A null timestamp stops here, before any query, and leaves lastReadTime unchanged.
        val t = timestamp ?: return
        val pubkey = viewModel.pubkey
        val repo = ConversationRepository.instance
        // If the query fails, messages becomes null, so lastReadTime is reset to 0 and nothing is
        // burned.
        val messages: List<ConversationItemDto>? = try {
            repo.queryMessagesPage(80, t, pubkey, true)
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                UiHelpers.showError(e, StringBuilder("DBException: "))
            }
            null
        }
        val last = messages?.firstOrNull()
        viewModel.lastReadTime = last?.createdAt ?: 0L
        val authors = messages?.mapNotNull { it.pubkey }?.let { ArrayList(it) }
        val size = authors?.size ?: 0
        // Burned messages are only checked once a full batch of authored messages is loaded
        if (authors != null && size != 0 && size >= 20) {
            var ids: List<String>? = null
            if (messages != null) {
                // A message without burnAt is compared as 0.
                ids = messages.filter { it.deletedAt == null && it.isDisappearing && (it.burnAt ?: 0L) <= viewModel.lazyOperation.value }.mapNotNull { it.id }
            }
            L.d("checkUnreadBurnMessage burnIds ${ids?.size}")
            if (ids == null || ids.isNotEmpty()) {
                BurnManager.burnMessages(viewModel.isGroupMode(), ids, MessageListUpdater(authors, size, viewModel))
            }
        }
    }
}
