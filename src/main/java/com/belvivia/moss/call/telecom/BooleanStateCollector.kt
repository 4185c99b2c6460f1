/*
 * Copies each emitted Boolean into the isMuted field of the shared call state, but only while that
 * state is Registered; any other state is left as it is.
 */
package com.belvivia.moss.call.telecom

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 更新 [CallTelecomManager.callState] 的 [TelecomCallState.Registered.isMuted]. */
internal object BooleanStateCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        CallTelecomManager.callState.update { state ->
            if (state is TelecomCallState.Registered) state.copy(isMuted = value) else state
        }
    }
}
