/*
 * Replays stored genkey-upgrade tasks in ascending query order. Each task's JSON params are
 * decoded, and the group member update is resubmitted with callbacks tied to the stored task.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateTask
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.tencent.wcdb.winq.Order
import app.repo.TaskRepo

private suspend fun retryGroupUpdateGenkey(initialUser: User) {
    // A null query result means nothing is retried.
    TaskRepo.DEFAULT.queryByType(TaskType.GROUP_GENKEY_UPGRADE, Order.Asc)?.let {
        it.forEach { tasks ->
            tasks.params?.let {
                // A task whose params fail to parse is logged and skipped, and the remaining tasks
                // still run.
                try {
                    MoshiUtil.moshiBuild.adapter<GroupMemberUpdateTask>(GroupMemberUpdateTaskType().type)
                        .fromJson(it)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            }?.let { task ->
                GroupManager.updateGroupMembers(
                    initialUser,
                    task.groupId,
                    task.req,
                    onItem = ManagerTaskAction(5, tasks, task),
                    onError = GroupUpdateSuccessCallback(4, tasks, task),
                )
            }
        }
    }
}
