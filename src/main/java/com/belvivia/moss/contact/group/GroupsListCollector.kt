/*
 * Collects UI states for the groups screen; only success acts, logging its data as JSON and
 * passing it to the activity's adapter.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListCollector<T>(val activity: GroupsActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> {
            }
            is UiState.Success -> {
                L.d(state.data?.toJson())
                // Skipped while the adapter is null; success data must be a list or the cast
                // throws.
                activity.adapter?.N(state.data as List<Any?>)
            }
            is UiState.Error -> {
            }
            UiState.Default -> {
            }
        }
    }
}
