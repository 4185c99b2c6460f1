package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.base.observer.NostrListenerHub
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.CountDownLatch

abstract class LoginHistoryTask(user: User) : BaseUserManager(user) {
    var hasHistory = false
    var taskName: String? = null
    /**
     * This must be assigned before finish runs, or lateinit access throws.
     */
    lateinit var subscriptionIds: ConcurrentLinkedDeque<String>
    lateinit var observerKey: String
    lateinit var historyIds: ConcurrentLinkedDeque<Event>
    /**
     * Open while the profile subscription goes out and its ids are recorded: the relay's answers come on the
     * socket's thread and can come before the ids are in [subscriptionIds], so the listener waits for it.
     */
    @Volatile
    var recordingIds: CountDownLatch? = null

    companion object {

        suspend fun fetchHistory(task: AccountSyncRequest, complete: () -> Unit, onError: ((UiError?) -> Unit)?) {
            // The callbacks are stored before fetching, so finish can call onFinish even if it
            // completes during the fetch.
            task.job = complete
            task.callback = onError
            // The returned time is discarded.
            MossSdk.getServerTime()
            val recorded = CountDownLatch(1).also { task.recordingIds = it }
            try {
                task.subscribeProfile()?.forEach { (_, id) -> task.subscriptionIds.add(id) }
            } finally {
                recorded.countDown()
            }
        }
    }

    open fun onFinished() {
    }

    /**
     * 处理完成后取消订阅
     */
    fun finish() {
        // Relay subscriptions are released first, then the listener is removed. Only then do the
        // subclass hook and the completion callback run.
        NostrClient.unsubscribe(subscriptionIds)
        L.d("$taskName login task next by complete. $taskName is finish. not has history:$hasHistory")
        NostrListenerHub.removeListener(observerKey)
        onFinished()
        job?.invoke()
    }
}
