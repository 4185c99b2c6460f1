/*
 * Emits the room search results list to the view model's state flow as a success state.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.model.UiState

class EmitRoomResults(private val viewModel: SelectContactSearchVM, private val results: ArrayList<Any>) {
  suspend fun run() {
    viewModel.stateFlow.emit(UiState.Success(results))
  }
}
