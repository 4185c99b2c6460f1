/*
 * Writes each emitted current audio endpoint, which may be null, into the Registered call state;
 * while the state is any other kind, the value is ignored.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallEndpointCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 更新 [CallTelecomManager.callState] 的 [TelecomCallState.Registered.currentCallEndpoint]. */
internal object CurrentCallCollector : FlowCollector<CallEndpointCompat?> {
    override suspend fun emit(value: CallEndpointCompat?) {
        CallTelecomManager.callState.update { state ->
            if (state is TelecomCallState.Registered) state.copy(currentCallEndpoint = value) else state
        }
    }
}
