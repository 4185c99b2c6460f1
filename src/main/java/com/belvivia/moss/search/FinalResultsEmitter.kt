/*
 * Publishes the collected results as one UiState.Success on the view model's event channel.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

internal class FinalResultsEmitter(
    private val viewModel: SearchVM,
    private val results: ArrayList<Any>
) {
    suspend fun run() {
        viewModel.eventChannel.emit(UiState.Success(results))
    }
}
