/*
 * Stores a team profile as one server metadata row per language entry, with every row keyed by the
 * session id. For the entry in Language.exportLanguage, it also makes sure a team conversation
 * room exists and pages in events using the messages already stored for that session. emit only
 * delegates to emitTeamProfiles.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.TeamProfileInfo
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.Language
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.MessageListQuery
import app.repo.BaseRepo
import app.repo.ServerMetadataRepo
import kotlinx.coroutines.flow.FlowCollector

internal object TeamProfileCollector : FlowCollector<TeamProfileInfo> {
    override suspend fun emit(value: TeamProfileInfo) {
        emitTeamProfiles(value = value)
    }

    suspend fun emitTeamProfiles(value: TeamProfileInfo) {
        val info = value.info
        // An empty info list writes no rows and creates no room.
        if (info.isEmpty()) return
        for (serverData in info) {
            val data = ServerMetadata()
            data.run {
                lang = serverData.lang
                // Every language row uses value.sessionId as its id, and the timestamps come from
                // the profile rather than from the entry.
                id = value.sessionId
                name = serverData.name
                avatarUrl = serverData.avatarUrl
                type = ConversationRoomType.TEAM.value.toString()
                description = serverData.description
                nameColor = serverData.nameColor
                createdAt = value.createdAt
                updatedAt = value.updatedAt
            }
            DatabaseExecutor.executor.execute(
                DbWriteTask(
                    5,
                    ServerMetadataRepo.DEFAULT,
                    data,
                ),
            )
            if (serverData.lang == Language.exportLanguage) {
                // Only replace the stored room when this profile is newer
                ConversationRoomRepo2.findRoomSafely(value.sessionId)
                    ?.takeIf {
                        // Example: if the stored room has createdAt 100, a profile with 90 keeps
                        // it, and a profile with 120 builds and saves a new room. A stored null
                        // createdAt counts as 0, so any positive profile createdAt replaces that
                        // room.
                        value.createdAt <= (it.createdAt ?: 0L)
                    }
                    ?: ConversationRoom().apply {
                        // A new room is also built when none is stored; it is saved as visible,
                        // unmuted and read as of the current server time.
                        id = data.id
                        type = ConversationRoomType.TEAM.value
                        createdAt = value.createdAt
                        chatting = true
                        isMute = false
                        isSticky = false
                        isHide = false
                        hideAt = 0
                        lastReadedAt = MossSdk.getServerTime()
                        isRead = true
                        deletedMsgAt = 0
                    }.also(ConversationRoomRepo2::saveRoom)

                // Runs whether the stored room was kept or replaced.
                GroupOperateManager.queryEventsPage(
                    value.sessionId,
                    BaseRepo.runSafely {
                        // Loads the session's stored messages up to one past the current server
                        // time; a null result falls back to an empty list.
                        MessageListQuery(
                            ConversationRepository,
                            value.sessionId,
                            MossSdk.getServerTime() + 1,
                            0,
                        ).invoke()
                    } as List<*>? ?: emptyList<Any>(),
                    data,
                )
            }
        }
    }
}
