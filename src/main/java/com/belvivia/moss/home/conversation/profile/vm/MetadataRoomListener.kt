package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import chatmetadata.ConversationRoomListener

class MetadataRoomListener(
    private val roomId: String, private val viewModel: ConversationProfileVM
) : ConversationRoomListener {
    override fun onInserted(item: ConversationRoomMetadata) {
        if (item.id == roomId) {
            viewModel.load(roomId)
        }
    }

    override fun onUpdated(item: ConversationRoomMetadata) {
        val data = item
        // Insert, update and delete of this room's metadata trigger a reload; a deleted record is
        // reflected by what the query then returns.
        if (data.id == roomId) {
            viewModel.load(roomId)
        }
    }

    override fun onDeleted(item: ConversationRoomMetadata) {
        val data = item
        if (data.id == roomId) {
            viewModel.load(roomId)
        }
    }
}
