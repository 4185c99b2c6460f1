/*
 * Fans out the callbacks of one NostrListener to app-side listeners held in three concurrent maps.
 * Subscription and open listeners are keyed by string id, and error listeners by the owner's
 * integer hash code. Putting a key that already exists replaces its listener, and entries leave
 * the maps through lifecycle observers that call back here on destroy. Close, error, notice and
 * failure callbacks all reach listeners as notifyClosed, and only onFailure also reaches
 * errorListeners.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.sdk.nostr.data.NostrListener
import com.belvivia.moss.sdk.nostr.model.Event
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NostrListenerHub {
    val listeners = ConcurrentHashMap<String, SubscriptionListener>()
    val openListeners = ConcurrentHashMap<String, OpenListener>()
    val errorListeners = ConcurrentHashMap<Int, CloseListener>()
    fun addErrorListener(owner: LifecycleOwner, listener: CloseListener) {
        // Keyed by hash code, so a later registration from the same owner replaces the earlier
        // one.
        errorListeners[owner.hashCode()] = listener
        // Lifecycle observers are added on the main thread, so this step is posted there; the
        // listener is already live before its removal observer is attached.
        CoroutineScope(Dispatchers.Main).launch {
            owner.lifecycle.addObserver(ErrorListenerRemovalObserver())

        }
    }

    fun addListener(id: String, listener: SubscriptionListener) {
        putListener(id, listener)
    }

    fun putListener(id: String, listener: SubscriptionListener) {
        listeners[id] = listener
    }

    /**
     * Removes the entry whose key equals id; an id that is not present leaves the map unchanged.
     */
    fun removeListener(id: String) {

        for ((key, _) in listeners.entries) {
            if (key == id) {
                listeners.remove(id)
            }
        }
    }

    val listener = object : NostrListener {
        // Auth challenges are ignored here.
        override fun onAuth(relay: String, challengeString: String) {

        }

        // A connection-level close has no subscription, so an empty subscriptionId is passed.
        override fun onClose(relay: String, reason: String) {
            listeners.forEach { (_, l) ->
                l.notifyClosed(relay, reason, "")
            }
        }

        override fun onClosed(relay: String, subscriptionId: String, reason: String) {
            listeners.forEach { (_, l) ->
                l.notifyClosed(relay, reason, subscriptionId)
            }
        }

        override fun onEOSE(relay: String, subscriptionId: String) {
            listeners.forEach { (_, l) ->
                l.onEOSE(relay, subscriptionId)
            }
        }

        // The message becomes the reason and the throwable is dropped.
        override fun onError(relay: String, msg: String, e: Throwable?) {
            listeners.forEach { (_, l) ->
                l.notifyClosed(relay, msg, "")
            }
        }

        override fun onEvent(subscriptionId: String, event: Event, relay: String) {
            listeners.forEach { (_, l) ->
                l.onEvent(relay, event, subscriptionId)
            }
        }

        // A null reason is passed on as an empty string, and the throwable reaches no listener.
        override fun onFailure(relay: String, subscriptionId: String?, reason: String?, e: Throwable?) {
            listeners.forEach { (_, l) ->
                l.notifyClosed(relay, reason ?: "", subscriptionId)
            }
            errorListeners.onEach { (_, value) ->
                value.notifyClosed(relay, reason?: "", subscriptionId)
            }
        }

        override fun onNotice(relay: String, msg: String) {
            listeners.forEach { (_, l) ->
                l.notifyClosed(relay, msg, "")
            }
        }

        // Only the id reaches listeners; relay, success flag and message are dropped.
        override fun onOk(relay: String, id: String, z: Boolean, msg: String) {
            listeners.forEach { (_, l) ->
                l.onOk(id)
            }
        }

        // Only openListeners are notified; subscription listeners never see onOpen.
        override fun onOpen(relay: String, msg: String) {
            openListeners.forEach { (_, l) ->
                l.onOpen(relay, msg)
            }
        }
    }
}
