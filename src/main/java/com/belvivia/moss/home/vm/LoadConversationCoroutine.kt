package com.belvivia.moss.home.vm

import app.repo.ConversationLastMsgFlow
import app.repo.ConversationRepository
import com.belvivia.moss.sdk.util.L

/**
 * Reads the newest message of the room and unhides the room from just before that message.
 */
internal suspend fun loadConversationCoroutine(conversationId: String) {
    try {
        ConversationLastMsgFlow(
            ConversationCreatedCollector(conversationId),
            ConversationRepository.instance,
            conversationId
        )
    } catch (e: Exception) {
        L.e(e)
    }
}
