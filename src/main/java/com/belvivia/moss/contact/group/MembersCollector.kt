/*
 * Pushes member list states into the selection helper's adapter. Only Success is acted on. Loading
 * and every other state are ignored, so the adapter keeps its last models.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.sdk.model.UiState
import app.contact2.MemberSelectionHelper
import kotlinx.coroutines.flow.FlowCollector

class MembersCollector<T>(
    val binding: MemberSelectionHelper
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> {
            }

            is UiState.Success<*> -> {
                // data must be a List, otherwise the cast throws; an empty list leaves the adapter
                // with no models.
                val members = state.data as List<*>
                binding.adapter.models = members
            }

            else -> {
            }
        }
    }
}
