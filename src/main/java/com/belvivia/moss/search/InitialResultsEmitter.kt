/*
 * Sends the results list to the view model's event channel wrapped in UiState.Success.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState

internal class InitialResultsEmitter(
    private val viewModel: SearchVM,
    private val results: ArrayList<Any>
) {
    suspend fun run() {
        viewModel.eventChannel.emit(UiState.Success(results))
    }
}
