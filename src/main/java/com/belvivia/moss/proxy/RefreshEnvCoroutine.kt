/*
 * Requests env nodes and logs any exception that escapes instead of throwing it.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.util.L

fun refreshEnv() {
    try {
        requestEnvNodes()
    } catch (error: Exception) {
        L.e("Env failed: ${error.message}")
    }
}
