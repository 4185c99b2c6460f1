/*
 * Handles relay callbacks for an AccountSyncRequest by buffering events whose subscription id the
 * request holds, then on end-of-stored-events sorting them, parsing each as AccountMetadata and
 * writing it into the request's user through UserManager. A close without a message is reported as
 * a network error to the request callback. After a pass, the request finishes if it has history or
 * received nothing; otherwise the next login-history step is launched on the IO dispatcher.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.MoshiUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountSyncListener(val request: AccountSyncRequest) : SubscriptionListener {

    override fun onOk(relay: String) {
        // No implementation needed
    }

    override fun onEvent(json: String, event: Event, subscriptionId: String) {
        val task: LoginHistoryTask = request
        // Waits on recordingIds when it is set, blocking this thread since onEvent does not
        // suspend; events for ids outside subscriptionIds are dropped.
        task.recordingIds?.await()
        if (task.subscriptionIds.contains(subscriptionId)) {
            task.historyIds.add(event)
        }
    }

    override fun notifyClosed(relay: String, subscriptionId: String, message: String?) {
        // Only a close without a message is reported, as a NetworkError; closes that carry a
        // message are ignored.
        if (message == null) {
            val callback = request.callback
            if (callback != null) {
                callback.invoke(ApiError.NetworkError())
            }
        }
    }

    override fun onEOSE(relay: String, subscriptionId: String) {
        val request = this.request
        request.recordingIds?.await()
        val taskName = request.taskName
        if (request.subscriptionIds.contains(subscriptionId)) {
            L.d(subscriptionId)
            L.d("$taskName relay: $relay $subscriptionId")
            val events = request.historyIds
            // Events are applied in comparator order, and each overwrites the same user fields, so
            // among several valid metadata events the last in that order wins.
            val sorted = events.sortedWith(EventTimeComparator<Event>())
            val size = sorted.size
            val first = sorted.firstOrNull()
            if (first != null) {
                first.createdAt
            }
            for (event in sorted) {
                val user = request.user
                val content = event.content
                var metadata: AccountMetadata? = null
                try {
                    // Content that fails to parse is logged and skipped.
                    val adapter = MoshiUtil.moshiBuild.adapter<AccountMetadata>(AccountMetadataTypeToken().type)
                    metadata = adapter.fromJson(content)
                } catch (e: Exception) {
                    L.e(e)
                }
                if (metadata != null) {
                    // A deleted account calls onError for that event and leaves the user
                    // unchanged; the remaining events are still processed.
                    if (metadata.deleted) {
                        request.onError.invoke(NostrError.DeletedAccountError())
                        continue
                    }
                    user.name = metadata.name
                    user.displayName = metadata.displayName
                    user.gender = metadata.gender
                    user.location = metadata.location
                    user.about = metadata.about
                    user.picture = metadata.picture
                    // The language comes from the current app setting, not from the metadata.
                    user.language = Language.currentLanguage.value
                    user.createdAt = event.createdAt
                    UserManager.upsertUser(user, false)
                }
            }
            L.d("$taskName login history save count: $size")
            // Emptying the shared buffer lets a later pass start without old events.
            events.clear()
            // AccountSyncRequest sets hasHistory to true in its init, so for it a single pass ends
            // the request.
            if (request.hasHistory) {
                request.finish()
                return
            }
            if (size == 0) {
                request.finish()
                return
            }
            L.d("$taskName login task next")
            // Starts the next step on a new IO scope without waiting for it.
            CoroutineScope(Dispatchers.IO).launch { LoginHistoryNextActionSuspend(request).run() }
            return
        }
    }
}
