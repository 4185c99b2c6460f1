/*
 * Publishes a finished join response to GroupInfoViewModel's joinState as a Success.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.JoinGroupRes

internal class GroupInfoJoinSuccessEmitter(
    private val vm: GroupInfoViewModel,
    private val res: JoinGroupRes,
) {
    suspend fun invoke() {
        vm.joinState.emit(UiState.Success(res))
    }
}
