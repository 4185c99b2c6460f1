package com.belvivia.moss.call.ws

/**
 * Callbacks for a call socket, one for disconnection and one per received text message.
 */
interface CallSocketListener {
    fun onDisconnected()

    fun onMessage(text: String)
}
