/*
 * Gets the current call control scope and, if there is one, collects its availableEndpoints flow
 * with EndpointListCollector; upstream flow errors go to SwitchEndpointErrorHandler, and anything
 * else thrown here is logged.
 */
package com.belvivia.moss.call.telecom

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.catch

internal class SwitchAudioEndpointCoroutine(private val endpointType: Int) {

    suspend operator fun invoke() {
        try {
            val callControlScope = CallTelecomManager.getCallControlScope()
            callControlScope?.let { scope ->
                scope.availableEndpoints.catch { e ->
                    with(SwitchEndpointErrorHandler) { invoke(e) }
                }.collect(EndpointListCollector(endpointType))
            }
        } catch (ex: Exception) {
            L.e(ex)
        }
    }
}
