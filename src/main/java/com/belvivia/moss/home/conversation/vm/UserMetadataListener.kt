package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import contactsync.ContactListener

/**
 * A changed profile of the chat partner reloads the relationship and the top bar.
 */
class UserMetadataListener(
    private val viewModel: ConversationViewModel,
    private val pubkey: String,
) : ContactListener {
    override fun onInserted(item: UserMetadata) = onUpdated(item)

    override fun onUpdated(item: UserMetadata) {
        if (item.pubkey == pubkey) {
            viewModel.refreshContact(pubkey)
            viewModel.refreshGroupTop()
        }
    }

    override fun onContactItem(dto: ContactItemDto) {
    }
}
