/*
 * Subscribes to RecallConversationMessage events on the coroutine event bus and hands each one to
 * a RecallCacheCollector, suspending while the subscription runs.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.home.model.RecallConversationMessage
import kotlinx.coroutines.CoroutineScope

internal suspend fun ConversationFragment.recallEvents(scope: CoroutineScope) {
    CoroutineEventBus
        .subscribe(RecallConversationMessage::class)
        .collect(
            RecallCacheCollector(
                scope,
                this
            )
        )
}
