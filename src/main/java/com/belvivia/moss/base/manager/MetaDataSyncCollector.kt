package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import kotlinx.coroutines.flow.FlowCollector
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo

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
        if (room.getType() == ConversationRoomType.PRIVATE.getValue()) {
            // Only the private path waits one second before reading user metadata.
            kotlinx.coroutines.delay(1000)
            // If no metadata exists for this pubkey, no update is sent.
            UserMetadataRepo.DEFAULT.findByPubkey(targetId)?.let { metadata ->
                extraInfo.setAlias(metadata.getAlias() ?: empty)
                extraInfo.setRemark(metadata.getRemark() ?: empty)
                // Tags are set only for private rooms. The group branch leaves them as they were.
                extraInfo.setTags(tags)
                NostrClient.updateUserMetaDataExtraInfo(userId, extraInfo)
            }
        } else if (room.getType() == ConversationRoomType.PRIVATE_GROUP.getValue()) {
            // A missing group record skips the update entirely.
            GroupMetadataRepo.getGroupMetadata(targetId)?.let { metadata ->
                extraInfo.setRemark(metadata.getRemark() ?: empty)
                extraInfo.setOnScreenNames(metadata.getOnScreenNames())
                extraInfo.setSaveToContacts(metadata.getSaveToContacts())
                NostrClient.updateUserMetaDataExtraInfo(userId, extraInfo)
            }
        }
    }
}
