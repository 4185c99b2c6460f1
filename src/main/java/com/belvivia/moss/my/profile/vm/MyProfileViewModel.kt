package com.belvivia.moss.my.profile.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.CacheEntryRemovalObserver
import com.belvivia.moss.base.observer.ListenerStore
import com.belvivia.moss.my.profile.MyProfileActivity
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import kotlinx.coroutines.launch

class MyProfileViewModel : StateViewModel<User>() {
    /**
     * Holds the id of the last published profile event until its echo arrives from a relay.
     */
    var pendingEventId: String? = null

    fun subscribeMetadata(activity: MyProfileActivity) {
        val currentUser = UserManager.getCurrentUser()
        if (currentUser != null) {
            viewModelScope.launch {
                UserSuccessEmitter(this@MyProfileViewModel, currentUser).emit()
            }
        }
        val listener = MetadataEventListener(currentUser, this)
        // The key is tied to this activity instance, so CacheEntryRemovalObserver can drop the
        // entry with its lifecycle.
        val key = activity.hashCode().toString()
        val listeners = ListenerStore.listeners
        // Add the listener only if none is registered yet under (0, key)
        var registered = false
        // Only the string part of the pair is compared besides the fixed 0, so a second call from
        // the same activity keeps the first listener.
        for (entry in listeners.entries) {
            if (entry.key.first == 0 && entry.key.second == key) {
                registered = true
                break
            }
        }
        if (!registered) {
            listeners[Pair(0, key)] = listener
        }
        activity.lifecycle.addObserver(CacheEntryRemovalObserver(key))
    }

    fun publishMetadata(accountMetadata: AccountMetadata?) {
        // A null metadata publishes nothing and leaves any pending id in place.
        val metadata = accountMetadata ?: return
        val event = NostrClient.publishProfile(metadata)
        // Overwrites any earlier pending id, so only the latest publish can produce the success
        // toast.
        pendingEventId = event.id
    }
}
