/*
 * Logs a flow error from inside a catch operator and emits nothing, so collection ends quietly.
 */
package com.belvivia.moss.call.telecom

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

object SwitchEndpointErrorHandler {

    suspend operator fun <T> FlowCollector<T>.invoke(error: Throwable) {
        L.e(error)
    }
}
