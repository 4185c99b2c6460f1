/*
 * Handles each join-group response for GroupInfoViewModel. A response whose state equals
 * vm.expectedState is repackaged as a GroupCreateRes and stored through GroupManager with
 * callbacks into the view model. A response in any other state is published to joinState as a
 * Success.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.JoinGroupRes
import kotlinx.coroutines.flow.FlowCollector

internal class JoinGroupResultCollector(
    private val vm: GroupInfoViewModel,
    private val groupId: String,
) : FlowCollector<JoinGroupRes> {
    override suspend fun emit(value: JoinGroupRes) {
        if (value.state == vm.expectedState) {
            // Copying the fields into locals lets the check below smart-cast them to non-null
            // types. If the current user or any of these fields is null, the response is dropped
            // and nothing is emitted.
            val user = UserManager.getCurrentUser()
            val version = value.versionNumber
            val owner = value.owner
            val metadata = value.metadata
            val key = value.genkey
            if (user != null && version != null && owner != null && metadata != null && key != null) {
                GroupManager.saveGroupInfo(
                    user,
                    GroupCreateRes(
                        version,
                        groupId,
                        owner,
                        metadata,
                        null,
                        value.adminList,
                        key
                    ),
                    null,
                    null,
                    { GroupViewModelCallback(vm, 0).invoke() },
                    { JoinGroupCallback(vm, groupId, user, value, 1).invoke() }
                )
            }
        } else {
            vm.joinState.emit(UiState.Success(value))
        }
    }
}
