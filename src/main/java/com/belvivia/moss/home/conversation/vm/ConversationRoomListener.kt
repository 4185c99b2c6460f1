package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.schema.ConversationRoom

/**
 * Follows the open room's row: a cleared history moves the start time, so older messages stay out.
 */
class ConversationRoomListener(
    private val viewModel: ConversationViewModel,
    private val roomId: String,
) : app.conversation.ConversationRoomListener {
    override fun onUpdated(item: ConversationRoom) {
        if (item.id == roomId && item.deletedMsgAt != null) {
            viewModel.startTime = item.deletedMsgAt
        }
    }
}
