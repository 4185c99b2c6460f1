/*
 * Starts loading a page of conversation messages on the database executor and hands the result to
 * a MessageListUpdater built from the same view model, limit and messages.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.login.vm.DeferredLoginAction
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor

class LoadMessagesTask(
    private val useGivenTime: Boolean,
    private val timestamp: Long,
    private val viewModel: ConversationViewModel,
    private val limit: Int,
    private val messages: List<ConversationItemDto>?
): () -> Unit {
    override fun invoke() {
        // Unless a time is given, loading starts from the createdAt of the view model's last item,
        // or from 0 when there is no last item or it has no time.
        val from = if (useGivenTime) {
            timestamp
        } else {
            viewModel.lastItem?.createdAt ?: 0L
        }
        val repository = ConversationRepository
        DatabaseExecutor.executor.execute {
            DeferredLoginAction(
                MessageListUpdater(viewModel, limit, messages),
                repository,
                viewModel.pubkey,
                from,
                2,
            ).invoke()
        }
    }
}
