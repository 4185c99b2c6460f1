/*
 * Renders join request list states differently depending on the activity's mode. In mode 1, which
 * the action collector sets before reloading, loading and results drive the loading view; in any
 * other mode, results drive the refresh layout. Every success passes the list to the controller's
 * adapter. An empty mode 1 list, like any mode 1 error, disables the action button and shows the
 * empty view in place of the refresh layout.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import app.contact.JoinRequestController
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class JoinRequestStateCollector<T>(
    val activity: GroupJoinRequestActivity, val page: JoinRequestController
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> {
                if (activity.mode == 1) {
                    activity.showLoading(true)
                }
            }
            is UiState.Success -> {
                if (activity.mode == 1) {
                    activity.hideLoading()
                } else {
                    // hasMore chooses between q(true) and r on the refresh layout; mode 1 skips
                    // both.
                    if ((state.data as JoinRequestsRes).hasMore) {
                        activity.binding.refreshLayout.q(true)
                    } else {
                        activity.binding.refreshLayout.r()
                    }
                }
                // Example: mode 1 with an empty list disables the button and shows the empty tip,
                // while any other mode with an empty list keeps the button enabled.
                if ((state.data as JoinRequestsRes).list.isEmpty() && activity.mode == 1) {
                    activity.binding.actionButton.isEnabled = false
                    activity.binding.emptyView.show()
                    activity.binding.emptyView.setTip( R.string.empty_list_join_group_request)
                    activity.binding.refreshLayout.hide()
                } else {
                    activity.binding.actionButton.isEnabled = true
                }
                // Runs for every success, including the empty case, so the adapter is updated even
                // while the refresh layout is hidden.
                page.adapter.N((state.data as JoinRequestsRes).list)
            }
            is UiState.Error -> {
                if (activity.mode == 1) {
                    activity.hideLoading()
                } else {
                    // Outside mode 1, an error makes the same q(true) call as a success that has
                    // more pages.
                    activity.binding.refreshLayout.q(true)
                }
                // Errors in mode 1 show the same empty tip as an empty list, and the adapter keeps
                // its previous data.
                if (activity.mode == 1) {
                    activity.binding.actionButton.isEnabled = false
                    activity.binding.emptyView.show()
                    activity.binding.emptyView.setTip( R.string.empty_list_join_group_request)
                    activity.binding.refreshLayout.hide()
                }
            }
            UiState.Default -> Unit
        }
    }
}
