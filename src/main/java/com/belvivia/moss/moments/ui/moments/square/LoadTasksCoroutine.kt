/*
 * Adds a pending task to the square list by emitting UiState.Success. Its Triple holds 3, the list
 * that viewModel.appendSendingPosts returns for this single task, and 0.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Tasks

class LoadTasksCoroutine(
    private val viewModel: MomentsSquareViewModel,
    private val tasks: Tasks
) {
    suspend fun invoke() {
        viewModel.eventChannel.emit(
            UiState.Success(
                Triple(
                    3,
                    viewModel.appendSendingPosts(listOf(tasks)),
                    0
                )
            )
        )
    }
}
