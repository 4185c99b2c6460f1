/*
 * Checks a sent message two seconds later. If the room's conversation still exists undeleted and
 * not marked SUCCESS, the event with id `it` is fetched from relays. A failed fetch marks that id
 * FAILED, and the ids that come back are marked SUCCESS.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import app.repo.ConversationRepository
import kotlinx.coroutines.delay

/**
 * 定时更新发送过程中的failed状态
 *
 */
internal suspend fun retryPendingMessageJob(
    roomId: String,
    it: String,
    user: User,
    minute: Int,
){
    // The conversation state is read only after this 2000 ms pause.
    delay(2000)
    ConversationRepository.instance.findConversation(roomId)?.let { conversation ->
        if (conversation.state != MessageSendState.SUCCESS.value && conversation.deletedAt == null) {
            // A successful fetch that returns no events changes no state. The returned ids are
            // deduplicated before updating.
            EventFetcher.fetchEvents(
                listOf(
                    Filter.createEventIds(
                        listOf(
                            it
                        )
                    )
                ),
                { _ ->
                    updateSendState(it, MessageSendState.FAILED)
                },
                { events ->
                    // Every returned event id of the room's pending send is marked successful.
                    events.map { it.id }.toSet().forEach { id ->
                        updateSendState(id, MessageSendState.SUCCESS)
                    }
                },
                -1
            )
        }
    }
}
