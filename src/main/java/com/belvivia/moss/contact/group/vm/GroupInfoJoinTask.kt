/*
 * After a join, hands a member query for the group to the database executor and then posts a
 * JoinGroupCallback through DbDispatch.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.JoinGroupRes
import com.belvivia.moss.sdk.repo.DbDispatch
import app.repo.DatabaseExecutor
import app.repo.GroupMemberQuery
import app.repo.GroupMemberRepo

internal class GroupInfoJoinTask(
    private val groupId: String,
    private val user: User,
    private val vm: GroupInfoViewModel,
    private val res: JoinGroupRes,
) {
    suspend fun invoke() {
        DatabaseExecutor.executor.execute(GroupMemberQuery(GroupMemberRepo, groupId, 3))
        // The callback object is only constructed when DbDispatch runs the posted lambda.
        DbDispatch.postSimple { JoinGroupCallback(user, groupId, vm, res).invoke() }
    }
}
