/*
 * Holds one process-wide list of WsResultListener objects and forwards each event to every
 * registered listener in the order they were added.
 */
package com.belvivia.moss.sdk.net.ws

import org.json.JSONException

object WsResultManager {
    /**
     * Duplicates are kept, so a listener added twice gets each event twice.
     */
    private var listeners = mutableListOf<WsResultListener>()

    fun addListener(listener: WsResultListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: WsResultListener) {
        listeners.remove(listener)
    }

    @Throws(JSONException::class)
    fun dispatchMessage(message: String) {
        // A JSONException from one listener stops the loop, so later listeners miss that message.
        listeners.forEach { it.onMessage(message) }
    }

    fun dispatchOpen() {
        listeners.forEach { it.onOpen() }
    }

    fun dispatchClosed() {
        listeners.forEach { it.onClosed() }
    }

    fun dispatchFailed(t: Throwable) {
        listeners.forEach { it.onFailed(t) }
    }
}
