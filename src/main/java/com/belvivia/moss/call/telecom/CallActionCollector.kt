/*
 * Turns each incoming call action into a Telecom request or a change to the shared call state, one
 * action at a time in arrival order. Accept, Disconnect and SwitchAudioEndpoint are passed to
 * CallTelecomManager together with the control scope, while transfer, hold and mute read or
 * rewrite the Registered state directly.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlResult
import androidx.core.telecom.CallControlScope
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 逐个处理通话中收到的 [CallAction]. */
internal class CallActionCollector<T>(private val callManager: CallControlScope) : FlowCollector<T> {
    /**
     * The cast is unchecked, so an element that is not a CallAction throws ClassCastException and
     * ends the collection.
     */
    override suspend fun emit(value: T) = handleAction(value as CallAction)

    suspend fun handleAction(action: CallAction) {
        L.i("CallApp processCallActions() collect action: $action")
        when (action) {
            is CallAction.Accept -> {
                CallTelecomManager.accept(callManager)
            }

            is CallAction.Disconnect -> {
                CallTelecomManager.disconnect(callManager, action)
                L.i("CallApp Disconnect: ${action.cause}")
            }

            is CallAction.SwitchAudioEndpoint -> {
                CallTelecomManager.switchAudioEndpoint(callManager, action)
            }

            is CallAction.TransferCall -> {
                // 在可用端点中按 id 查找目标端点，找不到则忽略
                val endpoint = (CallTelecomManager.callState.value as? TelecomCallState.Registered)
                    ?.availableCallEndpoints
                    ?.find { it.identifier == action.endpointId } ?: return

                callManager.requestEndpointChange(endpoint)
            }

            // Hold is a singleton matched by equality, not with is; it asks Telecom to make the
            // call active, and on success runs the same path as the setActive callback.
            CallAction.Hold -> {
                when (val holdResult = callManager.setActive()) {
                    is CallControlResult.Success -> CallTelecomManager.onSetActive()
                    is CallControlResult.Error -> {
                        // An error only stores the returned error code on a Registered state; a
                        // state of any other kind stays untouched.
                        CallTelecomManager.callState.update { state ->
                            when (state) {
                                is TelecomCallState.Registered -> state.copy(errorCode = holdResult.errorCode)
                                else -> state
                            }
                        }
                    }
                }
            }
            is CallAction.ToggleMute -> {
                // Toggle the current mute state
                CallTelecomManager.callState.update { state ->
                    when (state) {
                        is TelecomCallState.Registered -> state.copy(isMuted = !state.isMuted)
                        else -> state
                    }
                }
            }

        }
    }
}
