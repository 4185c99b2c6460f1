/*
 * Finishes a contact deletion when the relay acknowledges the event that DeleteContactViewModel
 * recorded as pending. On a matching OK it removes the contact and queues a conversation task. It
 * then updates the extra info if a room is found, and emits a database error state if that lookup
 * or update throws. All other subscription callbacks do nothing.
 */
package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.updateUserExtraInfo
import app.repo.ConversationRoomRepo2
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

    override fun onOk(eventId: String) {
        // OKs for other events are ignored, and clearing the id below means a repeated OK for the
        // same event does nothing.
        if (eventId == this.viewModel.pendingEventId) {
            viewModel.viewModelScope.launch {
                // Both tasks are handed to the database executor, so they may finish after the
                // room lookup below.
                DatabaseExecutor.executor.execute {
                    ContactRepo.deleteContact(pubkey)
                }
                DatabaseExecutor.executor.execute(
                    ConversationTask2(ConversationRepository, pubkey, 2)
                )
                // The contact's room is hidden; a failure shows up as a database error.
                try {
                    if (ConversationRoomRepo2.findRoomSafely(pubkey) != null) {
                        updateUserExtraInfo(pubkey) { ActionDispatcher(27).invoke(it) }
                    }
                } catch (e: Exception) {
                    viewModel.stateFlow.emit(UiState.Error(DBError.DbError()))
                }
            }
            this.viewModel.pendingEventId = ""
        }
    }

    override fun onEvent(relay: String, event: Event, subscriptionId: String) = Unit

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) = Unit

    override fun onEOSE(relay: String, subscriptionId: String) = Unit
}
