/*
 * Publishes loaded profile metadata as a success state, then starts observing the relationship for
 * the given key, always in that order.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata

class ProfileEmitCoroutine(
    private val viewModel: ProfileVM,
    private val metadata: UserMetadata,
    private val key: String,
) {
    suspend operator fun invoke() {
        viewModel.metadataState.emit(UiState.Success(metadata))
        ProfileVM.observeRelationship(viewModel, key)
    }
}
