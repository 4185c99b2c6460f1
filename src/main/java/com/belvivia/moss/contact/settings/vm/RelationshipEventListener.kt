package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.observeConversationRoom
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.Event
import app.repo.ContactRepo
import app.repo.ConversationRepository
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import kotlinx.coroutines.launch

class RelationshipEventListener(
    private val viewModel: DeleteContactViewModel,
    private val pubkey: String,
) : SubscriptionListener {

    /**
     * Only the OK for the remembered event id is acted on; OKs for other events are ignored.
     */
    override fun onOk(eventId: String) {
        if (eventId == this.viewModel.pendingEventId) {
            viewModel.viewModelScope.launch {
                DatabaseExecutor.executor.execute {
                    ContactRepo.deleteContact(pubkey)
                }
                DatabaseExecutor.executor.execute(
                    ConversationTask2(ConversationRepository, pubkey, 2)
                )
                // Errors from watching the conversation room show up as a database operation
                // failure.
                observeConversationRoom(
                    pubkey,
                    { viewModel.stateFlow.emit(UiState.Error(DBError.OperationFailed())) },
                    ActionDispatcher(26),
                    ActionDispatcher(27),
                )
            }
            // Cleared straight away, before the launched work runs, so a repeat OK for the same
            // event is ignored.
            this.viewModel.pendingEventId = ""
        }
    }

    override fun onEvent(subId: String, event: Event, relayUrl: String) = Unit

    override fun notifyClosed(subId: String, reason: String, relayUrl: String) = Unit

    override fun onEOSE(subId: String, relayUrl: String) = Unit
}
