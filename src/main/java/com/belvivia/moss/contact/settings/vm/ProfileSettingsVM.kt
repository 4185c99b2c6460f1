/*
 * Exposes whether one contact is blocked as UiState.Success values on the inherited eventChannel,
 * and lets the screen lift that block. send registers a RelationshipObserver for the lifecycle
 * owner, so repository inserts, updates and deletes come back through change, and it also streams
 * the stored relationship directly. updateBlock copies the stored relationship with its block
 * flags cleared and passes it to the analytics reporter, NostrClient and updateUserExtraInfo.
 */
package com.belvivia.moss.contact.settings.vm

import com.belvivia.moss.base.manager.updateUserExtraInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import analytics.AnalyticsReporter
import app.repo.ContactRelationshipRepository
import app.viewmodel.StateViewModel

class ProfileSettingsVM : StateViewModel<Boolean>() {
    fun send(lifecycleOwner: LifecycleOwner, pubkey: String) {
        // The observer passes every reported row to change, which drops rows that belong to other
        // contacts.
        RepoListenerRegistry.registerRepoListener(lifecycleOwner, ContactRelationshipRepository, RelationshipObserver(this, pubkey))
        viewModelScope.launch {
            // eventChannel keeps no replay and the screen starts collecting only once onCreate has
            // returned, so the first state waits for that collector instead of being lost.
            eventChannel.subscriptionCount.first { it > 0 }
            // Without a current user nothing is emitted, and when no relationship is stored the
            // contact is shown as not blocked.
            UserManager.getCurrentUser()?.let { user ->
                ContactRelationshipRepository.observeRelationship(user.pubkey, pubkey)
                    .collect { ship ->
                        ship?.let {
                            eventChannel.emit(UiState.Success(it.blocked))
                        } ?: run {
                            eventChannel.emit(UiState.Success(false))
                        }
                    }
            }
        }
    }

    // Publishes the blocked state only when the change concerns the given contact.
    internal fun change(pubkey: String, entity: ContactRelationship) {
        viewModelScope.launch {
            // A deleted row still reports its own blocked flag rather than false.
            if (pubkey == entity.targetKey) {
                eventChannel.emit(UiState.Success(entity.blocked))
            }
        }
    }

    fun updateBlock(targetKey: String?) {
        // A null key launches nothing.
        if (targetKey == null) return
        viewModelScope.launch {
            // collect keeps running, so every non-null emission for this pair repeats the unblock
            // calls below.
            UserManager.getCurrentUser()?.let { user ->
                ContactRelationshipRepository.observeRelationship(user.pubkey, targetKey)
                    .collect { ship ->
                        ship?.let {
                            // Null state or text becomes an empty string, the timestamp and
                            // deletion fields carry over unchanged, and only the two block fields
                            // are reset.
                            val copy = RelationShip(it.state.orEmpty(), it.text.orEmpty()).apply {
                                stateTime = it.stateTime
                                deleted = it.deleted
                                deletedTime = it.deletedTime
                                blocked = false
                                blockedTime = 0L
                            }
                            service<AnalyticsReporter>()?.removeBlockRelationship(targetKey, MossSdk.serverTime)
                            NostrClient.updateFriendShip(targetKey, copy)
                            updateUserExtraInfo(targetKey, BlockFlagAction(false, 0))
                        }
                    }
            }
        }
    }
}
