package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import app.repo.ContactRelationshipRepository
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class BlockViewModel : StateViewModel<Boolean>() {
    val uiState = stateFlow

    /**
     * Does nothing when no user is signed in. The pop-up closes as soon as block is tapped, which
     * clears this view model; the block still runs to its end (the relationship read comes back on
     * another thread and could come after the pop-up is gone).
     */
    fun block(pubkey: String, blocked: Boolean) {
        viewModelScope.launch(NonCancellable) {
            UserManager.getCurrentUser()?.let { user ->
                val repository = ContactRelationshipRepository
                repository.observeRelationship(user.pubkey, pubkey).collect(
                    BlockRelationshipCollector(this, pubkey, blocked)
                )
            }
        }
    }
}
