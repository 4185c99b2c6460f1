/*
 * Logs the message of an error raised while pinging and does not rethrow it.
 */
package com.belvivia.moss.call.ws

import com.belvivia.moss.sdk.util.L

internal fun pingErrorHandler(error: Throwable) {
    L.e("CallSocket startPing() catch error: ${error.message}")
}
