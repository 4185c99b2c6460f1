/*
 * Runs one ping step while holding CallSocket.lock. With no socket it calls connect(); otherwise
 * it sends the text "ping". Both paths log network connectivity and whether the app is in the
 * foreground.
 */
package com.belvivia.moss.call.ws

import com.belvivia.moss.base.util.LifecycleStates
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils

internal fun pingOnce() {
    // Holding the lock keeps the null check and the following connect or send together against
    // other code that synchronizes on CallSocket.lock.
    synchronized(CallSocket.lock) {
        val currentSocket = CallSocket.socket
        if (currentSocket == null) {
            L.i("CallSocket startPing() ping socket is null, so start connect()!")
            CallSocket.connect()
            L.i(
                "CallSocket startPing() after connect(), network is connected: ${NetworkUtils.checkNetworkConnected()}, appState: ${if (LifecycleStates.isAppForeground()) "Foreground" else "Background"}"
            )
        } else {
            // The send result is only logged. A false result does not trigger a reconnect here.
            val result = currentSocket.send("ping")
            L.i(
                "CallSocket startPing() send ping, result: $result, and network is connected: ${NetworkUtils.checkNetworkConnected()}, appState: ${if (LifecycleStates.isAppForeground()) "Foreground" else "Background"}"
            )
        }
    }
}
