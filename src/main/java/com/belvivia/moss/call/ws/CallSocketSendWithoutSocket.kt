/*
 * Logs that no socket exists, tries connect(), and returns its Boolean result to the caller.
 */
package com.belvivia.moss.call.ws

import com.belvivia.moss.sdk.util.L

internal fun connectWhenSocketMissing(): Boolean {
    L.i("CallSocket send() message but socket is null! so try\u3000to connect")
    return CallSocket.connect()
}
