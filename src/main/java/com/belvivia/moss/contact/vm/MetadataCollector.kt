/*
 * Feeds each user-metadata value into ProfileVM's eventChannel as a Success, then starts the
 * relationship lookup for the shown pubkey. When the record is null, it sends a blank UserMetadata
 * that carries only that pubkey instead.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.flow.FlowCollector

/** observeMetadata → emit Success(metadata ?: UserMetadata(pubkey)), then observe the relationship */
internal class MetadataCollector(
    private val owner: ProfileVM,
    private val pubkey: String,
) : FlowCollector<UserMetadata?> {
    override suspend fun emit(value: UserMetadata?) {
        emitMetadata(value)
    }

    suspend fun emitMetadata(metadata: UserMetadata?) {
        if (metadata == null) {
            val fallback = UserMetadata().also { it.pubkey = pubkey }
            owner.eventChannel.emit(UiState.Success(fallback))
        } else {
            owner.eventChannel.emit(UiState.Success(metadata))
        }
        // This runs in the same coroutine. It returns only after the relationship collection ends,
        // or at once when there is no current user, so later upstream metadata values wait until
        // then.
        ProfileVM.observeRelationship(owner, pubkey)
    }
}
