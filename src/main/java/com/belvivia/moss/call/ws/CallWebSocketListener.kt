package com.belvivia.moss.call.ws

import com.belvivia.moss.base.util.LifecycleStates
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.sdk.net.ws.WsResultManager
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.sdk.util.toJson
import app.call.manager.CallParamsHolder
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import org.json.JSONObject

class CallWebSocketListener : WebSocketListener() {

    /**
     * A clean close only notifies result waiters; it does not clear the socket or mark it as
     * failed.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        L.i("CallSocket onClosed() ${webSocket.request().url} is closed $code  $reason")

        WsResultManager.dispatchClosed()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        L.i("CallSocket onClosing() ${webSocket.request().url} is closing $code $reason")
    }

    /**
     * Marks the socket as failed before clearing it, so the next onOpen knows to restore the call.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        val resumeHelper = CallSocket.callSocketResumeHelper
        L.i("CallApp CallSocket ResumeCallHelper markSocketAsFailed()")
        resumeHelper.isSocketFailed = true
        // Cleared under the same lock pingOnce uses, so the next ping sees null and reconnects.
        synchronized(CallSocket.lock) {
            if (CallSocket.socket === webSocket) {
                CallSocket.socket = null
            }
        }

        L.e(
            "CallSocket onFailure() ${(webSocket as RealWebSocket).request().url} is failure, response?.code: ${response?.code}, response?.message: ${response?.message}, appState: ${if (LifecycleStates.isAppForeground()) "Foreground" else "Background"}, isNetworkConnected: ${NetworkUtils.checkNetworkConnected()}, \n, ${t.stackTraceToString()}"
        )

        CallSocket.listeners.forEach { it.onDisconnected() }
        WsResultManager.dispatchFailed(t)
    }


    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        L.i("CallSocket onMessage() text: $text")

        // Replies to the ping loop carry no payload, so they are dropped before JSON parsing.
        if (text == "pong") return
        try {
            // Only messages carrying a "code" field go to the call listeners
            if (JSONObject(text).has("code")) {
                CallSocket.listeners.forEach { it.onMessage(text) }
            }
            // Every parsed message reaches result waiters, with or without a code; text that is
            // not JSON throws and reaches neither.
            WsResultManager.dispatchMessage(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        L.i("CallSocket onOpen() ${webSocket.request().url} is open $response")

        val callSocketResumeHelper = CallSocket.callSocketResumeHelper
        L.i("CallApp CallSocket ResumeCallHelper onSocketOpen() isSocketFailed: ${callSocketResumeHelper.isSocketFailed}")

        // After a failure, an active call is re-announced: a private call is restored, a group
        // call is joined again. Nothing is sent without stored command params.
        if (callSocketResumeHelper.isSocketFailed) {
            val cmdParams = CallParamsHolder.commParams
            L.i("CallApp CallSocket ResumeCallHelper checkAndResumeCall() commandParams: ${cmdParams?.toJson()}")

            val callParams = CallParamsHolder.callParams
            val isPrivateCallActive =
                callParams != null && callParams.type != CallType.GROUP.value && callParams.isActive
            if (isPrivateCallActive) {
                L.i("CallApp CallSocket ResumeCallHelper checkAndResumeCall() isPrivateCallActive")
                cmdParams?.let {
                    CallSocket.send(CallCmd.RestoreCall, it)
                }
            } else {
                val isGroupCallActive = callParams != null &&
                    callParams.type == CallType.GROUP.value && callParams.isActive
                if (isGroupCallActive) {
                    L.i("CallApp CallSocket ResumeCallHelper checkAndResumeCall() isGroupCallActive")
                    cmdParams?.let {
                        CallSocket.send(CallCmd.JoinGroupCall, it)
                    }
                }
            }
        }
        // Reset on every open, so a later open only resumes after a new failure.
        callSocketResumeHelper.isSocketFailed = false

        // Send the command that was queued while the socket was not open
        CallSocket.pendingMessage?.let {
            CallSocket.send(it.first, it.second)
            // Cleared after sending, so a reopen never repeats the queued command.
            CallSocket.pendingMessage = null
        }

        WsResultManager.dispatchOpen()
    }
}
