/*
 * Requests profile events for public keys, calling onItem straight away when every key already has
 * stored metadata.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.nostr.model.Filter
import app.repo.UserMetadataRepo
import app.daily.state.MixedBindAction

suspend fun updateUserProfile(
    publicKeys: List<String>,
    batch: Boolean,
    onItem: Function0<Unit>?,
    onError: (UiError) -> Unit
) {
    val filteredList = publicKeys.filter { pubKey ->
        UserMetadataRepo.DEFAULT.findByPubkey(pubKey) == null
    }
    if (filteredList.isEmpty()) {
        onItem?.invoke()
        return
    }
    // With batch set, nothing is fetched and onItem is not called.
    if (!batch) {
        // Profiles are requested in chunks of 400 public keys.
        val chunks = publicKeys.chunked(400)
        chunks
            .forEachIndexed { i, it ->
                EventFetcher.fetchEvents(
                    filters = listOf(
                        Filter.createProfileFilter(
                            it
                        )
                    ),
                    onError = onError,
                    fetchSuccess = MixedBindAction(onItem, i == chunks.size - 1),
                    limit = -1,
                )
            }
    }
}
