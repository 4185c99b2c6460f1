package com.belvivia.moss.login.vm

import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.CoroutineScope

/** Emits an internal error event after the relay sync of a login has failed. */
internal class SyncRelayErrorLambda(private val vm: LoginVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Errors go to the one-shot event channel rather than uiState, so the stored state is left
        // as it was.
        vm.eventChannel.emit(UiState.Error(MossError.InternalError))
    }
}
