/*
 * Opens OkHttp WebSockets through the client from HttpModule.getOkHttpClient and measures how long
 * a relay takes to accept one. connect builds the request from the trimmed URL. connectBySpeedTest
 * passes a listener that reports the relay, a success flag and the elapsed milliseconds through
 * the callback, timed from just before connect is called.
 */
package com.belvivia.moss.sdk.net.ws

import com.belvivia.moss.sdk.net.http.HttpModule
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object WsModule {
    fun connect(url: String, listener: WebSocketListener): WebSocket {
        val request = Request.Builder().url(url.trim()).build()
        return HttpModule.getOkHttpClient().newWebSocket(request, listener)
    }

    /**
     * Opens a WebSocket to the relay and reports whether it opened and how long it took.
     * The socket is closed again right after it opens.
     */
    fun connectBySpeedTest(relay: String, callback: (String, Boolean, Long) -> Unit) {
        val tsStart = System.currentTimeMillis()
        // Set on open so that a later failure or close does not report the relay as failed after
        // success was already reported.
        var isOpened = false
        connect(relay, listener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                isOpened = true
                val delay = System.currentTimeMillis() - tsStart
                callback(relay, true, delay)
                // Code 1000 is the normal WebSocket closure status; the socket was only opened as
                // a probe.
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                if (!isOpened) {
                    val delay = System.currentTimeMillis() - tsStart
                    callback(relay, false, delay)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                if (!isOpened) {
                    val delay = System.currentTimeMillis() - tsStart
                    callback(relay, false, delay)
                }
            }
        })
    }
}
