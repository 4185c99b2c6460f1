/*
 * Serves several call sites through one callback type: kind picks the branch, first and second
 * hold captured values, and value is the callback argument. Kind 0 saves a pending group genkey
 * upgrade task after a failed upgrade. Kinds 1 and 2 pass a UiError to an ErrorListener and report
 * false, and kind 1 also posts a failed subscribe status. Kind 3 parses events into user metadata
 * and hands over the list. Any other kind reschedules a stored task on a positive error code and
 * logs the retry failure.
 */
package com.belvivia.moss.base.manager

import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.TaskRepo
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateTask
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson

class GroupUpdateSuccessCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    // kind selects the call site; first and second hold the values captured there.
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val pubkey = first as String
                val task = second as GroupMemberUpdateTask
                // The cast only checks the argument type; the error is not used further.
                value as UiError
                L.e("管理员或者群主被动升级 genkey 失败 " + pubkey)
                // The failed task is saved as a PENDING GROUP_GENKEY_UPGRADE entry whose params
                // are the GroupMemberUpdateTask serialized to JSON.
                val tasks = Tasks()
                tasks.type = TaskType.GROUP_GENKEY_UPGRADE.type
                tasks.status = TaskStatus.PENDING.status
                tasks.params = task.toJson()
                tasks.createdAt = System.currentTimeMillis()
                DatabaseExecutor.execute(DbWriteTask(9, tasks, TaskRepo.DEFAULT))
            }
            1 -> {
                val listener = first as CacheManager.ErrorListener
                @Suppress("UNCHECKED_CAST")
                val function = second as (Boolean) -> Unit
                val e = value as UiError
                CoroutineEventBus.post(HomeTitleStatus(SubscribeStatus.FAILED))
                listener.onError(e)
                function.invoke(false)
            }
            2 -> {
                val listener = first as CacheManager.ErrorListener
                @Suppress("UNCHECKED_CAST")
                val callback = second as (Boolean) -> Unit
                val e = value as UiError
                listener.onError(e)
                callback.invoke(false)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val function = first as ((List<UserMetadata>) -> Unit)?
                @Suppress("UNCHECKED_CAST")
                val list = second as ArrayList<UserMetadata>
                @Suppress("UNCHECKED_CAST")
                val events = value as List<Event>
                // Events for which parseUserMetadata returns null are skipped, and parsed entries
                // are appended to the caller's list, which may already hold items.
                for (event in events) {
                    val metadata = parseUserMetadata(event)
                    if (metadata != null) {
                        list.add(metadata)
                    }
                }
                // With no function the list is still filled but nobody is notified.
                if (function != null) {
                    function.invoke(list)
                }
            }
            else -> {
                val tasks = first as Tasks
                val task = second as GroupMemberUpdateTask
                val e = value as UiError
                // Only a positive error code reschedules, and only if the task has a uuid; zero or
                // negative codes are just logged.
                if (e.code > 0) {
                    tasks.uuid?.let { TaskRepo.DEFAULT.scheduleTask(it) }
                }
                L.e("retryGroupUpdateGenkey 重试失败 " + task.groupId + " " + e.code + " " + e.message)
            }
        }
    }
}
