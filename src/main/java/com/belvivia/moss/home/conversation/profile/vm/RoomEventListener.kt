/*
 * Watches room rows for the open profile. An update to that room reloads the view model, unless
 * the room is now hidden, in which case the screen goes back; inserts and deletions do nothing.
 */
package com.belvivia.moss.home.conversation.profile.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import kotlinx.coroutines.launch
import app.conversation.ConversationRoomListener

class RoomEventListener(
    private val roomId: String,
    private val viewModel: ConversationProfileVM,
    private val activity: ConversationProfileActivity
) : ConversationRoomListener {
    override fun onInserted(item: ConversationRoom) {
    }

    override fun onUpdated(item: ConversationRoom) {
        val data = item
        if (data.id == roomId) {
            if (data.isHide == true) {
                // viewModelScope runs on the main dispatcher, so onBackPressed runs on the UI
                // thread whatever thread delivered the update.
                viewModel.viewModelScope.launch {
                    activity.onBackPressed()
                }
                return
            }
            viewModel.load(roomId)
        }
    }

    override fun onDeleted(item: ConversationRoom) {
    }
}
