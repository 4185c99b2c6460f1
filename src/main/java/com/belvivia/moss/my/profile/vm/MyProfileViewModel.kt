/*
 * Loads the signed-in user into the screen state and publishes profile edits. subscribeMetadata
 * emits the current user at once and registers a MetadataEventListener. publishMetadata records
 * the published event's id, which the listener compares against incoming events to signal success.
 */
package com.belvivia.moss.my.profile.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.ListenerRegistry
import com.belvivia.moss.my.profile.MyProfileActivity
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import kotlinx.coroutines.launch

class MyProfileViewModel : StateViewModel<User>() {
    /**
     * Set by publishMetadata and reset to null when the matching event arrives, so a newer publish
     * overwrites an unconfirmed id.
     */
    var pendingEventId: String? = null

    fun subscribeMetadata(activity: MyProfileActivity) {
        val currentUser = UserManager.getCurrentUser()
        if (currentUser != null) {
            viewModelScope.launch {
                UserSuccessEmitter(this@MyProfileViewModel, currentUser).emit()
            }
        }
        // Created even when currentUser is null, in which case the listener ignores every event.
        val listener = MetadataEventListener(currentUser, this)
        // Registered under this activity, so the listener is dropped with its lifecycle.
        ListenerRegistry.registerListener(activity, listener)
    }

    fun publishMetadata(accountMetadata: AccountMetadata?) {
        val metadata = accountMetadata ?: return
        val event = NostrClient.publishProfile(metadata)
        pendingEventId = event.id
    }
}
