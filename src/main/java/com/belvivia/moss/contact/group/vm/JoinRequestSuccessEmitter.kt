/*
 * Publishes a group-creation response to GroupJoinRequestVM's stateFlow2 as a Success carrying
 * that response.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.GroupCreateRes

internal class JoinRequestSuccessEmitter(
    private val vm: GroupJoinRequestVM,
    private val res: GroupCreateRes,
) {
    suspend fun invoke() {
        vm.stateFlow2.emit(UiState.Success(res))
    }
}
