package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import app.repo.ContactRelationshipRepository
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import kotlinx.coroutines.launch

class BlockViewModel : StateViewModel<Boolean>() {
    val uiState = stateFlow

    /**
     * Does nothing when no user is signed in; otherwise collects until the view model scope is
     * cancelled.
     */
    fun block(pubkey: String, blocked: Boolean) {
        viewModelScope.launch {
            UserManager.getCurrentUser()?.let { user ->
                val repository = ContactRelationshipRepository
                // The collector receives this launch scope, so its work ends when the view model
                // is cleared.
                repository.observeRelationship(user.pubkey, pubkey).collect(
                    BlockRelationshipCollector(this, pubkey, blocked)
                )
            }
        }
    }
}
