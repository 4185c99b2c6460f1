/*
 * Turns each operation state into UI on GroupInfoActivity: loading shows the indicator, success
 * reloads the group info, error hides the indicator and toasts the message, and default does
 * nothing.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

class GroupInfoOperationStateCollector<T>(
    val activity: GroupInfoActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a UiState, otherwise the cast throws.
        when (val state = value as UiState<*>) {
            is UiState.Loading -> {
                activity.showLoading(true)
            }

            is UiState.Success<*> -> {
                activity.viewModel.loadInfo(activity)
            }

            is UiState.Error -> {
                activity.hideLoading()
                Toaster.show(state.e.message)
            }

            is UiState.Default -> {}
        }
    }
}
