/*
 * Replaces the fragment's list rows with the data of each Success state. Loading and any other
 * state, or a null adapter, change nothing.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultCollector(val fragment: SearchContactFragment) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            is UiState.Loading -> {}
            is UiState.Success -> fragment.listAdapter?.models = value.data as List<Any>
            else -> {}
        }
    }
}
