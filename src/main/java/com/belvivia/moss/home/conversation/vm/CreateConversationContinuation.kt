/*
 * Emits the given messages on the view model's flow as a Success triple. The triple holds the view
 * model's kind, the list, and a flag that is 1 when the conversation's pubkey equals the current
 * user's, and 0 otherwise.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation

class CreateConversationContinuation(
    private val viewModel: ConversationViewModel,
    private val messages: List<Any>,
    private val conversation: Conversation
) {
    suspend fun run() {
        val kind = viewModel.kind
        // With no signed-in user, the flag is 1 only if conversation.pubkey is also null.
        viewModel.flow.emit(
            UiState.Success(
                Triple(
                    kind,
                    messages,
                    if (conversation.pubkey == UserManager.getCurrentUser()?.pubkey) 1 else 0
                )
            )
        )
    }
}
