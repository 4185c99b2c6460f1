package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.TeamMessage
import com.belvivia.moss.sdk.model.res.TeamMessagesInfo
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.search.SearchUpdateAction
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.ConversationRoomUpdate
import app.repo.DatabaseExecutor
import kotlinx.coroutines.flow.FlowCollector

/**
 * After obtaining the last message send from the server, if it is different from the latest message in the local database, it will indicate that there are missing messages. In this case, initiate the relevant logic to get the missing messages and fill them in the database.
 */
class TeamMessageSink<T>(
    private val existingConversations: List<ConversationItemDto>,
    private val serverMetadata: ServerMetadata?,
) : FlowCollector<T> {
    /**
     * Stops early when the server list is empty or its first seq equals the first local item id.
     */
    override suspend fun emit(it: T) {
        val data = (it as TeamMessagesInfo)
        val list = data.messages.toMutableList()
        if (list.isEmpty()) {
            return
        }
        if (existingConversations.isNotEmpty() && existingConversations.first().id == list.first().seq) {
            // Identical ones do not require filling
            return
        }

        // With no metadata id or no room found, deletedMsgAt is 0 and no time filtering happens.
        val deletedMsgAt =
            ConversationRoomRepo2.findRoomSafely(serverMetadata?.id ?: "")?.deletedMsgAt ?: 0L

        // Events that filter out the point in time when they were deleted
        val filterList: MutableList<TeamMessage> = if (deletedMsgAt > 0) {
            // Keeps only events strictly newer than the deletion time, so an event created at
            // exactly deletedMsgAt is dropped.
            list.filter { it.event.createdAt > deletedMsgAt }.toMutableList()
        } else list
        if (filterList.isEmpty()) {
            // Completely filtered out
            return
        }

        // Runs only when a deletion time exists and there are no local items.
        if (deletedMsgAt > 0 && existingConversations.isEmpty()) {
            DatabaseExecutor.executor.execute(
                SearchUpdateAction(
                    true,
                    serverMetadata?.id ?: "",
                    ConversationRoomRepo2
                )
            )
        }

        // Only TEXT_TEAM events are stored; other message types in the list are skipped.
        filterList.forEach {
            // Write historical data into the database
            if (it.event.messageType == MessageType.TEXT_TEAM.value) {
                // A seq already in the database is skipped, so replays of the same messages add no
                // duplicates.
                val serverTimeMessage = ConversationRepository.instance.findConversation(it.seq)
                if (serverTimeMessage != null) {
                    return@forEach
                }
                // The seq doubles as the conversation id, and the session id is used as both
                // pubkey and chatId.
                val conversation = Conversation().apply {
                    this.id = it.seq
                    this.pubkey = data.sessionId
                    this.plaintext = it.event.content
                    this.createdAt = it.event.createdAt
                    this.kind = Event.Kind.MOSS_SERVER_MESSAGE
                    this.type = MessageType.TEXT_TEAM.value
                    this.chatId = data.sessionId
                    this.state = MessageSendState.SUCCESS.value
                    this.insertedAt = System.currentTimeMillis()
                    this.tags = "loop_message"
                }
                ConversationRepository.instance.postConversation(conversation)

                // One room update per inserted message, each with a count of 1.
                DatabaseExecutor.executor.execute(
                    ConversationRoomUpdate(
                        false,
                        serverMetadata?.id ?: "",
                        ConversationRoomRepo2,
                        1
                    )
                )
            }
        }
        // Only continues filling when nothing was dropped by the deletion filter, since a filtered
        // list means older history was cleared.
        if (existingConversations.isNotEmpty() && list.size == filterList.size) {
            val checkFill = list.firstOrNull { it.seq == existingConversations.first().id }
            // Remote messages have not been found locally. Continue to fill in messages
            if (checkFill == null && serverMetadata != null) {
                // Asks for messages before the last seq of this batch; if the local first item is
                // still absent, this repeats until it appears in a batch.
                GroupOperateManager.queryEventsPage(
                    serverMetadata.id ?: "",
                    existingConversations,
                    serverMetadata,
                    until = list.last().seq
                )
            }
        }
    }
}
