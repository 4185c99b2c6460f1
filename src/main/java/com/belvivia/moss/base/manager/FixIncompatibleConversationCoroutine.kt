/*
 * Turns stored conversation rows into events and replays them for the given user. The two queries
 * run in order on the database executor. Rows from the first go through handleIncomingMessage,
 * while rows from the second are rebuilt into conversations and saved.
 */
package com.belvivia.moss.base.manager

import app.repo.ConversationQueryTask
import app.repo.ConversationRepository
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.repo.DbDispatch

suspend fun fixIncompatibleConversation(user: User) {
    // Text personal chat
    DbDispatch.awaitOnExecutor(ConversationQueryTask(ConversationRepository, 0))
        .let { rows ->
            @Suppress("UNCHECKED_CAST")
            ConversationMigrator.toEvents(rows as List<Conversation>?).forEach {
                handleIncomingMessage(it, user)
            }
        }
    // Personal invites team messages
    DbDispatch.awaitOnExecutor(ConversationQueryTask(ConversationRepository, 7))
        .let { rows ->
            @Suppress("UNCHECKED_CAST")
            ConversationMigrator.toEvents(rows as List<Conversation>?).forEach {
                // These events skip the incoming handler: each becomes a conversation with SUCCESS
                // send state, its own content and tagId, and null as the last argument.
                val conversation = buildConversation(
                    it,
                    it.content,
                    it.tagId,
                    MessageSendState.SUCCESS,
                    user,
                    null
                )
                saveAndNotifyConversation(
                    user,
                    conversation,
                    it.content,
                    false,
                    false,
                    true
                )
            }
        }
}
