/*
 * Emits Success(true) on the view model's eventChannel to signal that every tracked source is
 * done.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.UiState

internal class CalculateResultCoroutine (
    private val viewModel: BaseContactApplyAndExternalInfoVM
) {

    suspend operator fun invoke(){
        viewModel.eventChannel.emit(UiState.Success(true))
    }


}
