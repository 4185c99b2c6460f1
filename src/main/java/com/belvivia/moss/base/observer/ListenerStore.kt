package com.belvivia.moss.base.observer

import java.util.concurrent.ConcurrentHashMap

object ListenerStore {
    /**
     * Keyed by (event kind, owner id).
     */
    val store = ConcurrentHashMap<Pair<Int, String>, SubscriptionListener>()
}
