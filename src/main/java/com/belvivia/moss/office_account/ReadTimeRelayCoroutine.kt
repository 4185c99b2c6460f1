/*
 * Sets lastReadedAt to readAt on the fixed-id room and syncs its extra info, but only if the room
 * exists and is chatting.
 */
package com.belvivia.moss.office_account

import com.belvivia.moss.base.manager.syncRoomExtraInfo
import app.repo.ConversationRoomRepo2

internal fun readTimeRelayCoroutine(readAt: Long) {
    val adminRoom = ConversationRoomRepo2.findRoomSafely("00000000000000000000000000000001")
    if (adminRoom != null && adminRoom.chatting) {
        adminRoom.lastReadedAt = readAt
        syncRoomExtraInfo(adminRoom, "00000000000000000000000000000001")
    }
}
