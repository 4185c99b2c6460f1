/*
 * Each emit call sends one success event pairing the view model's incomingRoomUrlKey with the
 * created room's dailyRoomUrl into uiEvents.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CreateRoom
import com.belvivia.moss.sdk.model.UiState

class RoomCreatedEmitter(private val listener: CallViewModel,
                         private val room: CreateRoom) {
    suspend fun emit() {
        listener.uiEvents.emit(UiState.Success(listener.incomingRoomUrlKey to room.dailyRoomUrl))
    }
}
