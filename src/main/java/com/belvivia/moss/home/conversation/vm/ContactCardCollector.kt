/*
 * Wraps each conversation item from a flow in a one-element list of contact-card messages carrying
 * the contact's pubkey, name and picture, then emits it as a success state on the view model's
 * state flow.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.home.model.ContactCardConversationMessage
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.flow.FlowCollector

internal class ContactCardCollector(private val viewModel: ConversationViewModel, private val metadata: UserMetadata) : FlowCollector<ConversationItemDto?> {
    override suspend fun emit(value: ConversationItemDto?) {
        // Null items are skipped, so no state is emitted for them.
        if (value != null) {
            val list = listOf(
                ContactCardConversationMessage(
                    isSelf = ConversationUtils.isSelfMessage(value),
                    conversation = value,
                    contactPubkey = metadata.pubkey,
                    contactName = metadata.showName,
                    contactAvatar = metadata.picture,
                )
            )
            // The triple holds the view model's conversationIndex, the list, and its size of 1.
            viewModel.stateFlow.emit(
                UiState.Success(Triple(viewModel.conversationIndex, list, 1))
            )
        }
    }
}
