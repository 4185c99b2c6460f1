package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.MessageNotifications
import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.TeamMessage
import com.belvivia.moss.sdk.model.res.TeamMessagesInfo
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.search.SearchUpdateAction
import kotlinx.coroutines.flow.FlowCollector
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.ConversationRoomUpdate
import app.repo.DatabaseExecutor

/**
 * Consumes one page of team messages for a room; existingConversations is the local list, and its
 * first entry is compared against the newest pulled message.
 */
internal class TeamMessagesSyncCollector<T>(
    private val existingConversations: List<ConversationItemDto>,
    private val roomId: String,
    private val serverMetadata: ServerMetadata,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if the flow emits anything other than
        // TeamMessagesInfo.
        val messagesInfo = value as TeamMessagesInfo
        val messages: List<TeamMessage> = messagesInfo.messages

        if (messages.isEmpty()) return

        // If the latest message ID is the same, do not store in the database.
        if (existingConversations.isNotEmpty()) {
            // The first local id equals the first pulled seq, so this page holds nothing new and
            // nothing is written or paged further.
            if (existingConversations.first().id == messages.first().seq) {
                return
            }
        }

        val findRoomSafely = ConversationRoomRepo2.findRoomSafely(roomId)
        // A missing room or a null deletedMsgAt both mean 0, which disables the deletion filter
        // below.
        val deleteAt = findRoomSafely?.deletedMsgAt ?: 0L
        // Keep only messages created after the room's deletion timestamp
        val validMessages = if (deleteAt > 0L) {
            // Strictly greater: a message created exactly at deletedMsgAt is dropped along with
            // older ones.
            messages.filter { it.event.createdAt > deleteAt }.toList()
        } else {
            messages
        }

        // Every pulled message predates the deletion, so there is nothing to store and no next
        // page is requested.
        if (validMessages.isEmpty()) {
            return
        }

        // No local conversations yet while the room has a deletion timestamp: queue a room update.
        if (deleteAt > 0L && existingConversations.isEmpty()) {
            DatabaseExecutor.executor.execute(
                SearchUpdateAction(
                    true,
                    roomId,
                    ConversationRoomRepo2
                )
            )
        }

        for (message in validMessages) {
            // Only team text messages (TEXT_TEAM) are stored.
            if (message.event.messageType == MessageType.TEXT_TEAM.value) {
                // Check if it has already been inserted to avoid duplicate receipt.
                val cacheConversation =
                    ConversationRepository.findConversation(message.seq)
                // Deduplicates by seq, so a page that is received again inserts nothing twice.
                if (cacheConversation != null) {
                    continue  // Already stored, skip insertion
                }
                val conversation = Conversation().apply {
                    this.id = message.seq
                    pubkey = messagesInfo.sessionId
                    plaintext = message.event.content
                    this.createdAt = message.event.createdAt
                    kind = Event.Kind.MOSS_SERVER_MESSAGE
                    type = MessageType.TEXT_TEAM.value
                    chatId = messagesInfo.sessionId
                    state = MessageSendState.SUCCESS.value
                    insertedAt = System.currentTimeMillis()
                    tags = "loop_message"
                }
                ConversationRepository.postConversation(ConversationRepository, conversation)

                // Queued once per inserted message with a count of 1, so the room update runs as
                // many times as messages were stored.
                DatabaseExecutor.executor.execute(
                    ConversationRoomUpdate(
                        false,
                        roomId,
                        ConversationRoomRepo2,
                        1
                    )
                )

                // Notify only when the room exists and is not muted.
                val isMute = findRoomSafely != null && findRoomSafely.isMute == false
                if (isMute) {
                    val messageData = NotificationData(
                        msgType = message.event.messageType,
                        chatType = ConversationRoomType.TEAM.value,
                        chatId = messagesInfo.sessionId,
                        username = message.event.title ?: serverMetadata.name ?: "",
                        content = message.event.content,
                        eventId = message.seq,
                        extra = null,
                        groupName = null,
                        mentions = null,
                        pubkey = null,
                        genPubkey = null,
                    )
                    MessageNotifications.notificationHandler?.handleNotification(messageData)
                }
            }
        }

        // The pulled data doesn't overlap with the local database: fetch the next page.
        if (existingConversations.isNotEmpty()) {
            // Paging continues only when no message was filtered out by the deletion timestamp; a
            // filtered page has already reached deleted history.
            if (messages.size == validMessages.size) {
                val existingCoordinate =
                    messages.firstOrNull { it.seq == existingConversations.first().id }
                // The local newest id is absent from this page, so a gap may remain; the next page
                // is requested from the last seq here.
                if (existingCoordinate == null) {
                    GroupOperateManager.queryEventsPage(
                        roomId,
                        existingConversations,
                        serverMetadata,
                        until = messages.last().seq
                    )
                }
            }
        }
    }
}
