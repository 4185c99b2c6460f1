/*
 * Re-requests events for the conversations returned by two ConversationQueryTask queries. Ids from
 * query 5 are fetched directly as event ids. Ids from query 6 are matched to group message
 * extensions by rumor id, and the extensions' gift-wrapper ids are fetched instead, with the
 * extensions passed to the result handler. Query 3 is then queued on the database executor.
 */
package com.belvivia.moss.base.manager

import coil.disk.ReceiverLambdas
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.DbDispatch
import app.repo.ConversationQueryTask
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor

/**
 * In each step, a null result or an empty id list skips only that fetch, and the next step still
 * runs.
 */
internal suspend fun retryConversationPendingMessages() {
    (DbDispatch.awaitOnExecutor(ConversationQueryTask(ConversationRepository, 5)) as List<Conversation>?)
        ?.mapNotNull(Conversation::id)
        ?.takeIf(List<String>::isNotEmpty)
        ?.let { ids ->
            EventFetcher.fetchEvents(
                listOf(Filter.createEventIds(ids)),
                ActionDispatcher(13),
                ActionDispatcher(14),
                -1,
            )
        }

    (DbDispatch.awaitOnExecutor(ConversationQueryTask(ConversationRepository, 6)) as List<Conversation>?)
        ?.mapNotNull(Conversation::id)
        ?.takeIf(List<String>::isNotEmpty)
        ?.let { ids ->
            (DbDispatch.awaitOnExecutor {
                // Looks up the extension rows whose rumorId is among the conversation ids, because
                // these conversations are re-fetched through their gift-wrapper event ids.
                DB.db.getAllObjects(
                    DBGroupMessageExtension.allFields(),
                    GroupMessageExtension.TABLE_NAME,
                    DBGroupMessageExtension.rumorId.`in`(ids)
                )
            } as List<GroupMessageExtension>?)
                ?.let { extensions ->
                    extensions
                        .mapNotNull(GroupMessageExtension::giftWrapperId)
                        .takeIf(List<String>::isNotEmpty)
                        ?.let { eventIds ->
                            EventFetcher.fetchEvents(
                                listOf(Filter.createEventIds(eventIds)),
                                ActionDispatcher(13),
                                { ReceiverLambdas(extensions, 2)(it) },
                                -1,
                            )
                        }
                }
        }

    // Queued last, after both fetch calls have been made, and not awaited.
    DatabaseExecutor.executor.execute(
        ConversationQueryTask(
            ConversationRepository,
            3,
        ),
    )
}
