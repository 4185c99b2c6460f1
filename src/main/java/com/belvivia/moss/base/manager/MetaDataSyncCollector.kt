package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import kotlinx.coroutines.flow.FlowCollector
import app.repo.ConversationRoomRepo2
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo
import java.util.concurrent.ConcurrentHashMap

/** The update of each private room's latest sync, until it is sent; an earlier one still waiting is dropped. */
internal val pendingRoomSyncs = ConcurrentHashMap<String, MetaDataExternalInfo>()

internal class MetaDataSyncCollector<T>(
    private val room: ConversationRoom,
    private val userId: String,
    private val info: MetaDataExternalInfo,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The list cast is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        syncMetadata(value as List<String?>)
    }

    suspend fun syncMetadata(tags: List<String?>?) {
        val extraInfo = info
        val targetId = userId
        val empty = ""
        // Room types other than private and private group are ignored.
        if (room.type == ConversationRoomType.PRIVATE.value) {
            // Only the private path waits one second before reading the room and user metadata.
            kotlinx.coroutines.delay(1000)
            // A later sync of the room sends the stored flags instead, so an update read before a
            // change made during the wait does not go out after it and come back over it.
            if (!pendingRoomSyncs.remove(targetId, extraInfo)) return
            // The room's flags are sent as stored now, so a change made during the wait is kept.
            ConversationRoomRepo2.findRoomSafely(targetId)?.let { stored ->
                extraInfo.isMute = stored.isMute == true
                extraInfo.isSticky = stored.isSticky == true
                extraInfo.isHide = stored.isHide == true
                extraInfo.chatting = stored.chatting
                extraInfo.deletedMsgAt = stored.deletedMsgAt ?: 0L
                extraInfo.lastReadedAt = stored.lastReadedAt ?: 0L
            }
            // If no metadata exists for this pubkey, no update is sent.
            UserMetadataRepo.DEFAULT.findByPubkey(targetId)?.let { metadata ->
                extraInfo.alias = metadata.alias ?: empty
                extraInfo.remark = metadata.remark ?: empty
                // Tags are set only for private rooms. The group branch leaves them as they were.
                extraInfo.tags = tags.orEmpty().filterNotNull()
                NostrClient.updateUserMetaDataExtraInfo(userId, extraInfo)
            }
        } else if (room.type == ConversationRoomType.PRIVATE_GROUP.value) {
            // A missing group record skips the update entirely.
            GroupMetadataRepo.getGroupMetadata(targetId)?.let { metadata ->
                extraInfo.remark = metadata.remark ?: empty
                extraInfo.onScreenNames = metadata.onScreenNames
                extraInfo.saveToContacts = metadata.saveToContacts
                NostrClient.updateUserMetaDataExtraInfo(userId, extraInfo)
            }
        }
    }
}
