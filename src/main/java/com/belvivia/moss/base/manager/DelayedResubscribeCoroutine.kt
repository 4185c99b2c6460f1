package com.belvivia.moss.base.manager

import app.repo.ConversationQueryTask
import app.repo.ConversationRepository as ConversationRepo
import app.repo.DatabaseExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then schedules the conversation task on the database executor.
 */
internal class DelayedResubscribeCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is a suspending wait, so the coroutine holds no thread for those 200 ms.
        delay(200L)
        DatabaseExecutor.execute(ConversationQueryTask(ConversationRepo, 9))
    }
}
