/*
 * Logs each list of available call audio endpoints as a JSON array of type and name, then asks the
 * registered call to switch to every endpoint whose type equals endpointType. Each emitted list is
 * handled on its own, so a later emission that still holds a matching endpoint sends another
 * switch action.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallEndpointCompat
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONObject

internal class EndpointListCollector(private val endpointType: Int) : FlowCollector<List<CallEndpointCompat>> {
    override suspend fun emit(callEndpoints: List<CallEndpointCompat>) {
        val callEndpointJsonArray = JSONArray()
        callEndpoints.forEach { callEndpoint ->
            val callEndpointJsonObject = JSONObject()
            callEndpointJsonObject.put("type", callEndpoint.type)
            callEndpointJsonObject.put("name", callEndpoint.name)
            callEndpointJsonArray.put(callEndpointJsonObject)
        }
        L.i(
            "CallApp getAvailableStartingCallEndpoints() " +
                    "callEndpoints: ${callEndpointJsonArray}"
        )

        // When several endpoints share the wanted type, each sends its own SwitchAudioEndpoint
        // action, in list order.
        callEndpoints.forEach { availableEndpoint ->
            if (availableEndpoint.type == endpointType) {
                // With no registered call the matching endpoints are ignored; send suspends until
                // the channel can take the action.
                if (CallTelecomManager.currentCall.value is TelecomCallState.Registered) {
                    val callState = CallTelecomManager.currentCall.value as TelecomCallState.Registered
                    callState.actionSource.send(
                        CallAction.SwitchAudioEndpoint(
                            endpointId = availableEndpoint.identifier
                        )
                    )
                }
            }
        }
    }
}
