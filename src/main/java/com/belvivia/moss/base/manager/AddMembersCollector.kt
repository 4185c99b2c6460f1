/*
 * Stores the result of adding members to a group. Each emitted response first triggers
 * GroupManager.handleGroupEvents with the user, the requested members and the group key. It then
 * queues a GroupMemberWriteTask for each returned member, records the response's member version
 * for the group, and finally posts callback through DbDispatch.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupMemberAddMemberRes
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.FlowCollector
import app.repo.DatabaseExecutor
import app.repo.GroupMemberRepo
import app.repo.GroupMemberWriteTask

internal class AddMembersCollector<T>(
    private val user: User,
    private val members: List<String>,
    private val groupKey: GroupKey,
    private val callback: () -> Unit,
) : FlowCollector<GroupMemberAddMemberRes> {

    override suspend fun emit(value: GroupMemberAddMemberRes) {
        GroupManager.handleGroupEvents(user, members, groupKey)

        value.memberList.forEach {
            // Each row uses the response's groupId and member version, the returned member's
            // pubkey and sortId, an empty alias and the NORMAL role.
            DatabaseExecutor.executor.execute(
                GroupMemberWriteTask(
                    GroupMemberRepo.instance,
                    GroupMember().apply {
                        id = value.groupId
                        pubkey = it.pubkey
                        alias = ""
                        orderIndex = it.sortId
                        memberVer = value.versionNumber.memberVer
                        role = GroupMemberRole.NORMAL.value
                    },
                    1
                )
            )
        }

        GroupMemberRepo.instance.updateMemberVer(value.versionNumber.memberVer, value.groupId)
        DbDispatch.postSimple { callback() }
    }
}
