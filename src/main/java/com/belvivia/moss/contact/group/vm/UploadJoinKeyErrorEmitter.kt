/*
 * Emits the given UiError unchanged as an error state on the owner's stateFlow, without converting
 * its code.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

internal class UploadJoinKeyErrorEmitter(
    private val owner: GroupInfoViewModel,
    private val error: UiError
) {
    suspend fun run() {
        owner.stateFlow.emit(UiState.Error(error))
    }
}
