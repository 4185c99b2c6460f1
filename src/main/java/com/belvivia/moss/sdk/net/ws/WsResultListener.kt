/*
 * Events that WsResultManager fans out; onMessage may throw JSONException to its caller.
 */
package com.belvivia.moss.sdk.net.ws

import org.json.JSONException

interface WsResultListener {
    @Throws(JSONException::class)
    fun onMessage(message: String)
    fun onOpen()
    fun onClosed()
    fun onFailed(t: Throwable)
}
