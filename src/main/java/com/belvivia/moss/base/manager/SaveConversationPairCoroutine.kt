/*
 * Waits 200 ms, then saves the conversation with saveMessage.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.delay

private suspend fun saveConversationPair(conversation: Conversation) {
    delay(200)
    saveMessage(conversation)
}
