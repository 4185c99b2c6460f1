/*
 * Emits a Success state carrying the view model's kindPin, a one-element list holding barTTL, and
 * 0. barTTL comes from the given metadata or, when none was given, from the room metadata stored
 * for viewModel.pubkey; it is 0 when neither has it.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import app.repo.ConversationRoomRepo

internal class EmitBurnStateLambda(
    metadata: ConversationRoomMetadata?,
    viewModel: ConversationViewModel
) {
    private val viewModel: ConversationViewModel = viewModel
    private val metadata: ConversationRoomMetadata? = metadata

    suspend operator fun invoke() {
        val resolvedMetadata = this.metadata
            ?: ConversationRoomRepo.getRoomMetadata(viewModel.pubkey)
        val barTtl = resolvedMetadata?.barTTL ?: 0L

        viewModel.stateFlow.emit(
            UiState.Success(Triple(viewModel.kindPin, listOf<Any>(barTtl), 0))
        )
    }
}
