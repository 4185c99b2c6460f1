/*
 * Handles the server reply to a group ownership transfer. When the reply names a group and carries
 * version, owner, metadata and genkey, the group info is saved. A sticky transfer event is then
 * posted with time 0 and the requested action, and onSuccess runs last.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransfer
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransferEvent
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferAction
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferApplyRes
import kotlinx.coroutines.flow.FlowCollector

class GroupOwnerTransferCollector(
    val groupId: String,
    val user: User,
    val action: GroupOwnerTransferAction,
    val onSuccess: () -> Unit,
) : FlowCollector<GroupOwnerTransferApplyRes> {
    override suspend fun emit(value: GroupOwnerTransferApplyRes) {
        // If the reply's groupId is null or empty, or any of the four fields is null, saving is
        // skipped silently, but the event and onSuccess still follow.
        if (!value.groupId.isNullOrEmpty()) {
            // The saved record uses the constructor's groupId; the reply's groupId is only checked
            // for presence.
            value.versionNumber?.let { version ->
                value.owner?.let { owner ->
                    value.metadata?.let { data ->
                        value.genkey?.let { genkey ->
                            GroupManager.saveGroupInfoDefaults(
                                user,
                                GroupCreateRes(
                                    version,
                                    groupId,
                                    owner,
                                    data,
                                    null,
                                    null,
                                    genkey
                                )
                            )
                        }
                    }
                }
            }
        }
        CoroutineEventBus.postSticky(
            GroupOwnerTransferEvent(
                GroupOwnerTransfer(
                    groupId,
                    0L,
                    action.action
                )
            )
        )
        onSuccess()
    }
}
