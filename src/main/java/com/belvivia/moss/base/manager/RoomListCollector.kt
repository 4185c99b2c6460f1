/*
 * For each emitted list of strings, starts observing user metadata for conversationId and routes
 * API errors to continuation through FlowUtils.catchApiError. It collects the metadata with a
 * ConversationRoomUpdater built from the room, the list and the callbacks. emit suspends until
 * that inner flow completes.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.dto.ConversationRoomDto
import com.belvivia.moss.sdk.net.http.ApiHttpException
import app.repo.UserMetadataRepo
import kotlinx.coroutines.flow.FlowCollector

class RoomListCollector<T>(
    private val conversationId: String,
    private val continuation: suspend (ApiHttpException) -> Unit,
    private val room: ConversationRoomDto,
    private val onSuccess: ((MetaDataExternalInfo) -> Unit)?,
    private val onError: (String?) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<String>
        FlowUtils.catchApiError(UserMetadataRepo.DEFAULT.observeUserMetadata(conversationId)) { continuation(it) }
            .collect(ConversationRoomUpdater(room, list, onSuccess, conversationId, onError))
    }
}
