/*
 * Signals completion by emitting UiState.Success(true) on the owner's stateFlow, a plain flag
 * rather than any response data.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.GroupCreateRes

internal class UploadJoinKeySuccessEmitter(
    private val owner: GroupInfoViewModel,
    private val res: GroupCreateRes
) {
    suspend fun run() {
        owner.stateFlow.emit(UiState.Success(true))
    }
}
