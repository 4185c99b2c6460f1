/*
 * For each value the flow emits, a fresh MetaDataExternalInfo is filled from the room's flags and
 * the emitted metadata. It goes first to the optional callback, then to NostrClient, and the
 * returned event id goes on to onUpdate.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ConversationRoomDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the extra info of a conversation from the collected user metadata and
 * publishes it, then passes the resulting event id on.
 */
class ConversationRoomUpdater<T>(
    val entity: ConversationRoomDto,
    val set: List<String>?,
    val metaDataChangeCallback: ((MetaDataExternalInfo) -> Unit)?,
    val pubkey: String,
    val onUpdate: (String?) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The nullable cast lets a null emission through, and alias and remark then fall back to
        // empty strings.
        val item = value as UserMetadata?
        val info = MetaDataExternalInfo().apply {
            isMute = entity.isMute ?: false
            isSticky = entity.isSticky ?: false
            // Both deletedMsgAt and lastReadedAt take the current server time, so every emission
            // resets them.
            deletedMsgAt = MossSdk.serverTime
            chatting = true
            isHide = entity.isHide ?: false
            lastReadedAt = MossSdk.serverTime
            // When the room has no type, the private room type value is used.
            type = entity.type?.toInt() ?: ConversationRoomType.PRIVATE.value

            alias = item?.alias ?: ""
            remark = item?.remark ?: ""
            tags = set ?: emptyList()
        }
        // The callback sees the info before the publish call, not after it.
        metaDataChangeCallback?.invoke(info)
        val key = NostrClient.updateUserMetaDataExtraInfo(pubkey, info).id
        onUpdate.invoke(key)
    }
}
