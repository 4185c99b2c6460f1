package com.belvivia.moss.home.conversation.vm

import chatmetadata.ConversationRoomListener
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata

/**
 * A new disappearing-message setting of the open room is applied to the view model.
 */
class RoomListener(private val viewModel: ConversationViewModel) : ConversationRoomListener {
    override fun onInserted(item: ConversationRoomMetadata) = onUpdated(item)

    override fun onUpdated(item: ConversationRoomMetadata) {
        if (item.id == viewModel.pubkey) {
            viewModel.updateMetadata(item)
        }
    }
}
