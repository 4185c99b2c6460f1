/*
 * Emits one Success state into stateFlow carrying kindCall, an empty list of pairs and 1.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.UiState

internal suspend inline fun ConversationViewModel.onUpdateEmitter() {
    this.stateFlow.emit(
        UiState.Success(
            Triple(
                this.kindCall,
                listOf<Pair<Int, String?>>(),
                1
            )
        )
    )
}
