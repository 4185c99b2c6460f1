/*
 * Publishes an already built item list as a Success state on the view model's eventChannel.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.model.UiState

class ShareGroupSearchEmitter(
    private val viewModel: SelectContactSearchVM,
    private val items: ArrayList<Any>
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(UiState.Success(items))
    }
}
