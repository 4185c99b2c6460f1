/*
 * Handles each group-creation result for GroupJoinRequestVM. A non-null response is stored through
 * GroupManager.saveGroupInfo with the member list and two view-model callbacks, while a null one
 * goes straight to stateFlow2.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

internal class GroupCreateResultCollector(
    private val user: User,
    private val members: List<String>,
    private val vm: GroupJoinRequestVM,
) : FlowCollector<GroupCreateRes?> {
    override suspend fun emit(value: GroupCreateRes?) {
        if (value != null) {
            GroupManager.saveGroupInfo(
                user,
                value,
                true,
                members,
                { GroupViewModelCallback(vm, 2).invoke() },
                { GroupResultCallback(vm, value, 2).invoke() }
            )
        } else {
            // A null result is published as a Success whose payload is null, not as an Error.
            vm.stateFlow2.emit(UiState.Success(value))
        }
    }
}
