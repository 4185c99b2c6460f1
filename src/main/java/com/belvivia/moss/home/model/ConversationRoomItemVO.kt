/*
 * Pairs a room DTO with its call state for display.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationRoomItemDto

class ConversationRoomItemVO(
    val dto: ConversationRoomItemDto,
    val roomCallState: RoomCallState
)
