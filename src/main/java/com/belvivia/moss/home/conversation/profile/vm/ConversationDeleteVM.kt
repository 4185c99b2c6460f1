package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.base.manager.updateUserExtraInfo
import app.repo.ConversationTask2
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.repo.ConversationRepository
import app.repo.ConversationTask
import app.repo.DatabaseExecutor
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch

class ConversationDeleteVM : StateViewModel<Boolean>() {

    /**
     * Empty until assigned; listeners compare incoming ids against this value.
     */
    var pubkey: String = ""

    val uiState get() = events

    fun deleteConversation(roomId: String) = deleteConversationRoom(roomId)

    /**
     * Clears the chat's messages here and publishes the clear time with the synced room settings;
     * [pubkey] then holds that event's id, which the relay acknowledgement is matched against.
     */
    fun deleteConversationRoom(roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            DatabaseExecutor.executor.execute(ConversationTask2(ConversationRepository.instance, roomId, 2))
            try {
                pubkey = updateUserExtraInfo(roomId) { it.deletedMsgAt = MossSdk.serverTime }.id
            } catch (e: Exception) {
                L.e(e)
                eventChannel.emit(UiState.Error(DBError.DbError()))
            }
        }
    }
}
