/*
 * Resends the events held in GroupOperateManager.pendingMap about every three seconds while the
 * scope is active. The loop stops as soon as the map is empty. Each entry maps an id to an event
 * and a retry count. A resend bumps the count. An entry that has reached three is removed from
 * pendingMap and contactCache, and an update for its conversation id is submitted to the database
 * executor.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.repo.ConversationRepository
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor

internal class RetrySendPendingMessageCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val size = GroupOperateManager.pendingMap.size
            if (size < 1) break
            try {
                // Iterating over a snapshot lets entries be removed or replaced during the loop.
                for (entry in GroupOperateManager.pendingMap.entries.toList()) {
                    val (id, dataPair) = entry
                    val (event, retry) = dataPair as Pair<Event, Int>
                    // Example: an event stored with count 0 is published on three passes (counts
                    // 1, 2, 3) and dropped on the fourth.
                    if (retry >= 3) {
                        GroupOperateManager.contactCache.remove(id)
                        GroupOperateManager.pendingMap.remove(id)
                        DatabaseExecutor.executor.execute(ConversationTask2(
                            ConversationRepository.instance,
                            id as String,
                            8
                        ))
                        L.i("retry event failed : $id  size : ${GroupOperateManager.pendingMap.size}")
                        continue
                    }
                    L.i("retry event resend : $id")
                    GroupOperateManager.pendingMap[id] = event to (retry + 1)
                    NostrClient.publishEvents(listOf(event))
                }
                GroupOperateManager.pendingMap.isEmpty()
                // If an exception skips this delay, the next pass starts at once. A cancellation
                // during the delay is caught and logged, and the loop then exits because isActive
                // is false.
                delay(3000)
            } catch (e: Exception) {
                L.e(e)
            }
        }

    }
}
