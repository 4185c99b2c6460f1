/*
 * Takes a UiError from any caller and launches a coroutine in the view model's scope that runs
 * handleError.
 */
package com.belvivia.moss.contact.select.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiError
import kotlinx.coroutines.launch

class ViewModelErrorHandler(val viewModel: SelectContactVM) : (UiError) -> Unit {
    override fun invoke(p1: UiError) {
        viewModel.viewModelScope.launch { viewModel.handleError(p1) }
    }
}
