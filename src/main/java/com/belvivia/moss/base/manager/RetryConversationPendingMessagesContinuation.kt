package com.belvivia.moss.base.manager

import aws.smithy.kotlin.runtime.http.operation.b0_2
import coil.disk.b_2
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.repo.DbDispatch
import app.repo.ConversationQueryTask
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor

/**
 * Refetches events for two sets of pending conversations, then queues a conversation query.
 */
internal suspend fun retryConversationPendingMessages() {
    (DbDispatch.awaitOnExecutor(b0_2(16)) as List<Conversation>?)
        ?.mapNotNull(Conversation::getId)
        ?.takeIf(List<String>::isNotEmpty)
        ?.let { ids ->
            EventFetcher.fetchEvents(
                listOf(Filter.createEventIds(ids)),
                ActionDispatcher(13),
                ActionDispatcher(14),
                -1,
            )
        }

    (DbDispatch.awaitOnExecutor(b0_2(17)) as List<Conversation>?)
        ?.mapNotNull(Conversation::getId)
        ?.takeIf(List<String>::isNotEmpty)
        ?.let { ids ->
            (DbDispatch.awaitOnExecutor(GroupMessageExtensionQuery(0, ids)) as List<GroupMessageExtension>?)
                ?.let { extensions ->
                    extensions
                        .mapNotNull(GroupMessageExtension::getGiftWrapperId)
                        .takeIf(List<String>::isNotEmpty)
                        ?.let { eventIds ->
                            EventFetcher.fetchEvents(
                                listOf(Filter.createEventIds(eventIds)),
                                ActionDispatcher(13),
                                b_2(extensions, 2),
                                -1,
                            )
                        }
                }
        }

    // Queued after both fetches are started; an empty result in either query skips only that
    // fetch, not this step.
    DatabaseExecutor.executor.execute(
        ConversationQueryTask(
            ConversationRepository,
            3,
        ),
    )
}
