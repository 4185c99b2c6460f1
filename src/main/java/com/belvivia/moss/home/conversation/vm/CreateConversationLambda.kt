/*
 * Looks up one conversation item and moves the view model's first or last boundary to it. It then
 * passes that item's messages, plus an optional date header, to CreateConversationContinuation; a
 * failed lookup is logged and does nothing.
 */
package com.belvivia.moss.home.conversation.vm

import app.repo.BaseRepo
import app.repo.ConversationRepository
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.L

internal class CreateConversationLambda(
    private val conversation: Conversation,
    private val viewModel: ConversationViewModel,
) {
    suspend operator fun invoke() {
        // Exceptions are logged and turned into null, so nothing below runs.
        val cid = try {
            ConversationRepository.queryConversationItemWithUser(conversation.id ?: "")
        } catch (e: Throwable) {
            L.e(e)
            null
        }
        if (cid != null) {
            val messages = ArrayList<Any>()
            // Taken before the boundaries change: firstItem when this conversation is at least as
            // new, otherwise lastItem; missing times count as 0.
            val oldReaderItem =
                if ((conversation.createdAt
                        ?: 0) >= (viewModel.firstItem?.createdAt
                        ?: 0)
                ) viewModel.firstItem else viewModel.lastItem

            // An item that falls strictly between both boundaries moves neither of them.
            if ((cid.createdAt ?: 0) >= (viewModel.firstItem?.createdAt ?: 0)) {
                viewModel.firstItem = cid
            } else if ((cid.createdAt ?: 0) <= (viewModel.lastItem?.createdAt ?: 0)) {
                viewModel.lastItem = cid
            }
            messages.addAll(ConversationUtils.createMessages(cid))

            val nd =
                if (!TimeUtils.oneDayAround(
                        oldReaderItem?.createdAt ?: 0,
                        cid.createdAt ?: 0
                    )
                ) {
                    // Appended after the messages only when oneDayAround rejects the old boundary
                    // time and the new item time.
                    DateConversationMessage(
                        TimeUtils.messageDate(cid.createdAt),
                        cid
                    )
                } else {
                    null
                }
            nd?.let {
                messages.add(
                    it
                )
            }

            CreateConversationContinuation(viewModel, messages, conversation).run()
        }
    }
}
