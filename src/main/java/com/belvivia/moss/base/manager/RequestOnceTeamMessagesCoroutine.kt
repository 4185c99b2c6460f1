/*
 * Reads the team conversation's server metadata and its stored message list from the database. It
 * then requests team messages from TeamRepository and collects them into a TeamMessageSink seeded
 * with both database results. API errors go to RequestTeamMessagesErrorContinuation.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.Language
import app.repo.ConversationRepository
import app.repo.MessageListQuery
import com.belvivia.moss.sdk.repo.DbDispatch
import app.repo.ServerMetadataQueryTask
import app.repo.ServerMetadataRepo
import app.team.TeamRepository
import com.belvivia.moss.sdk.model.dto.ConversationItemDto

suspend inline fun requestOnceTeamMessages() {
    // The two database reads are awaited in order because the message query needs the metadata id.
    // If no metadata row is found, an empty string is used as the id for both the query and the
    // request, and a null message list reaches the sink as an empty list.
    val teamListData = DbDispatch.awaitOnExecutor(
        ServerMetadataQueryTask(
            ServerMetadataRepo.instance,
            ConversationRoomType.TEAM.value.toString(),
            Language.exportLanguage,
            0
        )
    ) as ServerMetadata?

    val earliestTeamContact = DbDispatch.awaitOnExecutor(
        MessageListQuery(
            ConversationRepository.instance,
            teamListData?.id ?: "",
            1L + MossSdk.serverTime(),
            0
        )
    ) as List<*>?

    FlowUtils.catchApiError(
        TeamRepository.teamMessages(20, teamListData?.id ?: "", UserManager.getCurrentUser()?.pubkey ?: "", "")
    ) { e ->
        RequestTeamMessagesErrorContinuation.invoke(e)
    }.collect(TeamMessageSink<Any>(earliestTeamContact as List<ConversationItemDto>? ?: emptyList(), teamListData))
}
