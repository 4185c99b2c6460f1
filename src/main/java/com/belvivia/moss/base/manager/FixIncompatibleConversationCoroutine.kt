package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.repo.DbDispatch

/**
 * Replays stored rows through the normal message paths: personal text chats first, then team
 * invitations.
 */
suspend fun fixIncompatibleConversation(user: User) {
    // Text personal chat
    DbDispatch.awaitOnExecutor { ConversationMigrator.queryTopTextPersonalChats() }
        .let { rows ->
            EventListConverter.toEventList(rows).forEach {
                // Each event goes through the same handling as a live incoming message.
                ConversationUtil.handleIncomingMessage(it, user)
            }
        }
    // Personal invites team messages
    DbDispatch.awaitOnExecutor { ConversationMigrator.queryTopTeamInvitations() }
        .let { rows ->
            EventListConverter.toEventList(rows).forEach {
                // Team invitations are rebuilt as conversations already marked SUCCESS, with the
                // event's tagId and its content as the text.
                val conversation = ConversationUtil.buildConversation(
                    it,
                    it.content,
                    it.tagId,
                    MessageSendState.SUCCESS,
                    user,
                    null
                )
                ConversationUtil.saveAndNotifyConversation(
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
