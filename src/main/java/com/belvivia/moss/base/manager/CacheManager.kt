package com.belvivia.moss.base.manager

import android.app.Activity
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Loads a signing-in account's data from the relays (profile first) and reports each stage to the login dialog.
 */
object CacheManager {

    enum class LoadStage {
        USER_LOADED,
        CONTACTS,
        CHATS,
    }

    interface ErrorListener {
        fun onError(error: UiError)
    }

    /** Receives the pages of a paged contact fetch. */
    interface LoadingStatusObserver {
        fun handleEvent(event: Event)

        fun handleEvents(events: List<Event>)

        fun fetchNext(targetContactIds: List<*>, retryCount: Int, callback: (Any?) -> Unit)
    }

    @JvmField var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @JvmField var loadStageListener: ((LoadStage) -> Unit)? = null

    @JvmField var loginActivity: Activity? = null

    @JvmField var callback: (() -> Unit)? = null

    /**
     * Signs user in, then fetches its profile; onDeleted runs when the profile marks the account deleted,
     * complete when the fetch is done, onError with the error text when it fails.
     */
    fun loadUser(user: User, onDeleted: () -> Unit, complete: () -> Unit, onError: (String?) -> Unit) {
        fetchAccount(user, onDeleted, complete) { error -> onError(error?.message) }
    }

    /** Same as [loadUser], for switching to a stored account; a failure without an error counts as a network error. */
    fun loginAccount(user: User, onDeleted: () -> Unit, complete: () -> Unit, onError: (UiError) -> Unit) {
        fetchAccount(user, onDeleted, complete) { error -> onError(error ?: ApiError.NetworkError()) }
    }

    private fun fetchAccount(user: User, onDeleted: () -> Unit, complete: () -> Unit, onError: (UiError?) -> Unit) {
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.IO)
        }
        scope.launch {
            UserManager.login(user)
            // Once the profile is loaded, old groups are upgraded and the joined groups synced
            // before the sign-in completes.
            LoginHistoryTask.fetchHistory(AccountSyncRequest(user) { onDeleted() }, LoginFlowAction(user, { complete() }, {}, 0), onError)
        }
    }

    /** Drops the work of a failed sign-in: pending loads, relay subscriptions and the relay connection. */
    fun clearCache() {
        scope.cancel()
        scope = CoroutineScope(Dispatchers.IO)
        GroupOperateManager.clearAll()
        NostrClient.close()
    }
}
