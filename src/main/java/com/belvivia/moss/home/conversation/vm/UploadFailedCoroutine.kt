/*
 * Sets the send state of the message with the given id to FAILED.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.base.manager.updateSendState

suspend fun UploadFailedCoroutine(messageId: String) {
    updateSendState(messageId, MessageSendState.FAILED)
}
