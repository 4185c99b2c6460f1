package com.belvivia.moss.home.conversation.profile.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import coil.disk.b_2
import com.belvivia.moss.base.manager.observeConversationRoom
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

    fun deleteConversationRoom(pubkey: String) {
        viewModelScope.launch {
            val t = ConversationTask(ConversationRepository.instance, pubkey, 2)
            DatabaseExecutor.executor.execute(t)

            // Observation starts only after the delete task is queued; the first callback emits a
            // generic database error to the UI.
            observeConversationRoom(pubkey, {
                eventChannel.emit(UiState.Error(DBError.DbError()))
            }, b_2(this@ConversationDeleteVM, 10), null)
        }
    }
}
