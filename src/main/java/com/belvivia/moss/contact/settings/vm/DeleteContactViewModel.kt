/*
 * Emits Loading, then reads the signed-in user's relationship with the contact. Each value goes to
 * DeleteRelationshipCollector, which publishes the deletion and stores its event id here.
 */
package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch
import app.repo.ContactRelationshipRepository

class DeleteContactViewModel : StateViewModel<Boolean>() {
    val uiState = stateFlow

    /**
     * Empty means no deletion is waiting for a relay OK. RelationshipEventListener compares OK ids
     * against this value and then clears it.
     */
    var pendingEventId = ""

    fun deleteContact(pubkey: String) {
        viewModelScope.launch {
            stateFlow.emit(UiState.Loading())
            UserManager.getCurrentUser()?.let { user ->
                val repository = ContactRelationshipRepository
                repository.observeRelationship(user.pubkey, pubkey).collect(
                    DeleteRelationshipCollector(this@DeleteContactViewModel, pubkey)
                )
            }
        }
    }
}
