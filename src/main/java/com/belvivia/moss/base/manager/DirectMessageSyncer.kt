package com.belvivia.moss.base.manager

import com.belvivia.moss.home.conversation.vm.LoadMessagesTask
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter

/**
 * After a direct conversation loads, fetches the messages both sides sent between start and end,
 * handles them like incoming ones, then lets the load task continue.
 */
class DirectMessageSyncer : ConversationLoadListener {

    override fun onLoaded(roomId: String, start: Long, end: Long, task: LoadMessagesTask) {
        val user = UserManager.getCurrentUser()
        if (user == null) {
            task()
            return
        }
        val filters = listOf(
            Filter.createSingleDirectMessageFilter(user.pubkey, roomId, 100, start, end),
            Filter.createSingleDirectMessageFilter(roomId, user.pubkey, 100, start, end),
        )
        EventFetcher.fetchEvents(
            filters,
            { task() },
            { events -> GroupOperationAction(this, events, user, task).invoke(null) },
        )
    }

    companion object {
        /** Handles fetched direct messages as incoming ones, without a notification sound. */
        fun processDirectEvents(user: User, events: List<Event>) {
            events.forEach { handleIncomingMessage(it, user) }
        }
    }
}
