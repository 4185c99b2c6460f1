/*
 * Keeps the shared call state's list of available audio endpoints in step with each emitted list;
 * a list that arrives while the state is not Registered is dropped rather than kept for later.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallEndpointCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 更新 [CallTelecomManager.callState] 的 [TelecomCallState.Registered.availableCallEndpoints]. */
internal object CallListCollector : FlowCollector<List<CallEndpointCompat>> {
    override suspend fun emit(value: List<CallEndpointCompat>) {
        CallTelecomManager.callState.update { state ->
            if (state is TelecomCallState.Registered) state.copy(availableCallEndpoints = value) else state
        }
    }
}
