/*
 * Single-method callback that NostrListenerHub uses for relay closes, errors, notices and
 * failures; subscriptionId may be empty or null.
 */
package com.belvivia.moss.base.observer

fun interface CloseListener {
    object ListenerConstants {
    }
    fun notifyClosed(relay: String, reason: String, subscriptionId: String?)
}
