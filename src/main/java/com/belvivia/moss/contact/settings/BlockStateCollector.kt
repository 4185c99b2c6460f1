/*
 * Maps each block-flow UiState onto the popup's loading indicator: Loading shows it, Success and
 * Error hide it, and any other value is ignored.
 */
package com.belvivia.moss.contact.settings

import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

class BlockStateCollector<T>(
    private val fragment: BlockPopUpFragment
) : FlowCollector<T> {
    override suspend fun emit(state: T) {
        when (state) {
            is UiState.Loading -> fragment.showLoading()
            is UiState.Success<*> -> fragment.hideLoading()
            is UiState.Error -> fragment.hideLoading()
        }
    }
}
