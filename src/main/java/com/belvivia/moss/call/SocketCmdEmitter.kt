/*
 * Converts the socket command string with CallCmd.valueOf, which for an enum throws when no
 * constant name matches exactly, then emits it with finishAction.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.sdk.model.UiState

class SocketCmdEmitter(
    private val listener: CallViewModel,
    private val cmd: SocketResultCmd
    ) {

    suspend fun emit() {
        listener.uiEvents.emit(UiState.Success(listener.finishAction to CallCmd.valueOf(cmd.cmd)))
    }
}
