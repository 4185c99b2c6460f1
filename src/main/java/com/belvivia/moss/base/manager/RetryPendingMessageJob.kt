package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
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
    // Waits two seconds before checking, giving a send time to reach SUCCESS so it is not marked
    // failed.
    delay(2000)
    ConversationRepository.instance.findConversation(roomId)?.let { conversation ->
        if (conversation.state != MessageSendState.SUCCESS.value && conversation.deletedAt == null) {
            EventFetcher.fetchEvents(
                listOf(
                    Filter.createEventIds(
                        listOf(
                            it
                        )
                    )
                ),
                EventFetcher.SpecifyMode(),
                object : FetchEventResultCallback {
                    override fun onSuccess(events: List<Event>) {
                        // With minute == -1 every returned event id is marked failed; otherwise
                        // KeyUtils.filterMessageResult picks the ids using
                        // StateManager.groupMinRelay and the user's private pubkey.
                        val ids =
                            if (minute == -1) events.map { it.id }
                                .toSet() else KeyUtils.filterMessageResult(
                                events,
                                StateManager.groupMinRelay,
                                user.privatePubkey
                            )
                        MessageManager.updateGroupMessageState(
                            listOf(roomId),
                            ids.toList(),
                            MessageSendState.FAILED
                        )
                    }

                    // If the fetch fails, the one pending event id is marked failed directly.
                    override fun onFailure(msg: String) {
                        MessageManager.updateGroupMessageState(
                            listOf(roomId),
                            listOf(it),
                            MessageSendState.FAILED
                        )
                    }
                },
                -1
            )
        }
    }
}
