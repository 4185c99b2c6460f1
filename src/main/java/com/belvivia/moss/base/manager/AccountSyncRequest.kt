/*
 * Sets up a login-history task for one user with fresh id queues and a random observer key, and
 * registers an AccountSyncListener under that key during construction. On finish it reports
 * USER_LOADED to CacheManager's stage listener, if one is set, and subscribeProfile starts the
 * full-profile subscription for the user's pubkey.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.subscriber.impl.MossSubscriber
import java.util.concurrent.ConcurrentLinkedDeque

class AccountSyncRequest(user: User, onError: (Any) -> Unit) : LoginHistoryTask(user) {

    init {
        hasHistory = true
        subscriptionIds = ConcurrentLinkedDeque()
        val key = java.util.UUID.randomUUID().toString()
        observerKey = key
        historyIds = ConcurrentLinkedDeque()
        taskName = ""
        taskName = AccountSyncRequest::class.java.simpleName
        NostrListenerHub.putListener(key, AccountSyncListener(this))
    }

    val onError: (Any) -> Unit = onError

    override fun onFinished() {
        val listener = CacheManager.loadStageListener
        if (listener != null) {
            listener.invoke(CacheManager.LoadStage.USER_LOADED)
        }
    }

    suspend fun subscribeProfile() = MossSubscriber.subscribeFullProfile(user.pubkey)
}
