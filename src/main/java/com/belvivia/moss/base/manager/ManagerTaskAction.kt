/*
 * Wraps several deferred manager actions as one no-argument function object, picked by kind and
 * fed the two untyped values first and second. Each branch casts those values to the types it
 * expects, so a wrong pairing of kind and values fails with a ClassCastException. Only kind 4
 * returns a value, an optional ServerMetadata; every other branch returns Unit.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateTask
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.util.L
import app.repo.DbWriteTask
import app.repo.BaseRepo
import app.repo.DatabaseExecutor
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import app.repo.ServerMetadataQueryTask
import app.repo.ServerMetadataRepo
import app.repo.TaskRepo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// kind selects which deferred action runs; first and second carry its captured values
class ManagerTaskAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> run {
                val user = first as User
                val callback = second as () -> Any?
                run {
                    L.i("fetch login message is starting")
                    // Contact and group sync is restarted only when the task state is not
                    // "SUCCESS". The scope is recreated if it is no longer active, since a
                    // cancelled scope would not start the job.
                    if (SubscribeHelper.getTaskState() != "SUCCESS") {
                        SubscribeHelper.taskRunning = false
                        if (!TaskScopeManager.coroutineScope.isActive) {
                            TaskScopeManager.coroutineScope = CoroutineScope(Dispatchers.IO)
                        }
                        TaskScopeManager.coroutineScope.launch {
                            ContactGroupSyncCallback(user, 3).invoke(true)
                        }
                    }
                    // The gift-wrap subscription and the callback run whether or not the sync
                    // above was started.
                    val serverTime = MossSdk.getServerTime()
                    GroupOperateManager.subscribeGiftWrap(serverTime, user)
                    callback()
                    Unit
                }
            }
            1 -> run {
                // The refs are read when the action runs, not when it is built, so values set
                // after construction are used. Each null is skipped on its own.
                val gm = (first as Ref.ObjectRef<GroupMember?>).element
                val gp = (second as Ref.ObjectRef<GroupMetadata?>).element
                if (gm != null) GroupMemberRepo.upsertMember(gm, null)
                if (gp != null) DbWriteTask(3, GroupMetadataRepo, gp).invoke()
                Unit
            }
            2 -> run {
                @Suppress("UNCHECKED_CAST")
                val callback = first as (ArrayList<*>) -> Any?
                val genKeyList = second as ArrayList<*>
                callback.invoke(genKeyList)
                Unit
            }
            3 -> run {
                val taskId = first as String
                @Suppress("UNCHECKED_CAST")
                val onFailure = second as (UiError) -> Unit
                // Logs the failure with the task id, then reports a DbError to the caller's
                // failure handler.
                L.e("\u7ba1\u7406\u5458\u6216\u8005\u7fa4\u4e3b\u88ab\u52a8\u5347\u7ea7 genkey \u5931\u8d25 " + taskId)
                onFailure(DBError.DbError())
                Unit
            }
            4 -> run {
                val groupId = first as String
                val taskId = second as String
                // The query runs inside BaseRepo.runSafely and its result is cast to an optional
                // ServerMetadata.
                BaseRepo.runSafely { ServerMetadataQueryTask(ServerMetadataRepo, groupId, taskId, 1).invoke() } as ServerMetadata?
            }
            else -> run {
                // Any kind outside 0 to 4, negative ones included, comes here. The task is
                // scheduled only when it has a uuid.
                val task = first as Tasks
                val taskModel = second as GroupMemberUpdateTask
                task.uuid?.let { TaskRepo.scheduleTask(it) }
                L.i("retryGroupUpdateGenkey \u91cd\u8bd5\u6210\u529f " + taskModel.groupId)
                Unit
            }
        }
}
