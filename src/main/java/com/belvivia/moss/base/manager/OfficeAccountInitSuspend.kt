/*
 * Makes sure the official-accounts room and its server metadata exist, creating each only when its
 * lookup returns nothing. The room is looked up by a fixed id through the database executor and,
 * if absent, built with default flags and the server time and then saved. The metadata is then
 * looked up with the same id and the export language and, if absent, given a localized name and
 * empty text fields and queued for writing. Once both exist, running it again writes nothing.
 */
package com.belvivia.moss.base.manager

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.repo.DbDispatch
import com.belvivia.moss.sdk.util.Language
import app.repo.ConversationRoomRepo2
import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.ServerMetadataRepo

internal class OfficeAccountInitSuspend {

    suspend fun run() {
        val roomId = "00000000000000000000000000000001"

        val existingRoom = DbDispatch.awaitOnExecutor {
            ConversationRoomRepo2.findRoomSafely(roomId)
        }

        if (existingRoom == null) {
            val room = ConversationRoom()
            room.id = roomId
            room.type = ConversationRoomType.OFFICE_ACCOUNT.value
            room.isMute = false
            room.isHide = false
            room.isSticky = false
            room.deletedMsgAt = 0
            room.lastReadedAt = 0
            room.isRead = true
            room.useVoice = false
            room.chatting = true
            room.hideAt = 0
            room.createdAt = MossSdk.getServerTime()
            ConversationRoomRepo2.saveRoom(room)
        }

        val exportLanguage = Language.getExportLanguage()
        val existingMetadata = DbDispatch.awaitOnExecutor(
            ManagerTaskAction(4, roomId, exportLanguage)
        )

        if (existingMetadata == null) {
            val metadata = ServerMetadata()
            metadata.id = roomId
            metadata.lang = Language.getExportLanguage()
            metadata.name = getStr(R.string.oa_official_accounts_generic)
            metadata.description = ""
            metadata.avatarUrl = ""
            metadata.type = ConversationRoomType.OFFICE_ACCOUNT.value.toString()
            metadata.nameLatin = ""
            metadata.nameColor = ""
            metadata.createdAt = MossSdk.getServerTime()
            metadata.updatedAt = MossSdk.getServerTime()
            // The write is handed to the database executor and not awaited, so run can return
            // before the metadata is stored.
            DatabaseExecutor.executor.execute(
                DbWriteTask(5, ServerMetadataRepo.DEFAULT, metadata)
            )
        }
    }
}
