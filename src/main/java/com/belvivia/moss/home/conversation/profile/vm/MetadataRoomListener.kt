package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import roomlistener.ConversationRoomMetadataListener

class MetadataRoomListener(
    private val roomId: String, private val viewModel: ConversationProfileVM
) : ConversationRoomMetadataListener {
    override fun onCreate(data: ConversationRoomMetadata) {
    }

    override fun onUpdate(data: ConversationRoomMetadata) {
        // Both update and delete of this room's metadata trigger a reload; a deleted record is
        // reflected by what the query then returns.
        if (data.id == roomId) {
            viewModel.load(roomId)
        }
    }

    override fun onDelete(data: ConversationRoomMetadata) {
        if (data.id == roomId) {
            viewModel.load(roomId)
        }
    }
}
