/*
 * Handles a join request action's state: loading shows the loading view, success or error hides
 * it, and success reloads the group's join requests.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class JoinRequestActionCollector<T>(
    val activity: GroupJoinRequestActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value as UiState<*>) {
            is UiState.Loading -> {
                activity.showLoading(true)
            }
            is UiState.Success -> {
                activity.hideLoading()
                // Set before reloading, because the list collector reads mode 1 to use the loading
                // view instead of the refresh layout.
                activity.mode = 1
                activity.viewModel.joinRequests(activity.mode, activity.obtainGroupId())
            }
            is UiState.Error -> {
                activity.hideLoading()
            }
            UiState.Default -> Unit
        }
    }
}
