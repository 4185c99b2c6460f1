/*
 * Emits the given metadata, wrapped in UiState.Success, on the view model's stateChannel.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata

internal suspend fun PublishUiStateCoroutine(viewModel: ContactListVM, metadata: UserMetadata) {
    viewModel.stateChannel.emit(UiState.Success(metadata))
}
