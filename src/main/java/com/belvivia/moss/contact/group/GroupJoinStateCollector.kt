/*
 * Turns join-request states into UI actions on GroupInfoActivity. Loading shows the indicator.
 * Success hides it and compares the returned state with three states held by the view model:
 * pending shows a toast and closes the screen, approved calls acceptJoin with the result's genkey
 * and version number, and joined enters the group. Errors show a failure message and then hide
 * loading.
 */
package com.belvivia.moss.contact.group

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.JoinGroupRes
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class GroupJoinStateCollector<T>(
    val activity: GroupInfoActivity,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> activity.showLoading(true)
            is UiState.Success -> {
                activity.hideLoading()
                val joinResult = state.data as JoinGroupRes
                // The first matching branch wins; a state equal to none of the three only leaves
                // the indicator hidden.
                when {
                    joinResult.state == activity.viewModel.pendingState -> {
                        com.hjq.toast.Toaster.show(R.string.group_join_request_check_sent_toast)
                        activity.finish()
                    }
                    joinResult.state == activity.viewModel.approvedState -> {
                        activity.viewModel.acceptJoin(
                            activity.groupId,
                            joinResult.genkey,
                            joinResult.versionNumber,
                        )
                    }
                    joinResult.state == activity.viewModel.joinedState -> {
                        activity.viewModel.enterGroup(activity)
                    }
                }
            }
            is UiState.Error -> {
                val error = state.e
                if (
                    error is ApiError.GroupJoinRequestExpiredError ||
                    error is ApiError.GroupJoinMembersLimitError
                ) {
                    // For these two errors the server message is shown as it is, or an empty text
                    // if it is null.
                    GroupInfoActivity.showJoinFailure(activity, error.message ?: "")
                } else {
                    // For other errors the generic tip is shown with the error code appended; for
                    // code 42 the text ends in "42".
                    GroupInfoActivity.showJoinFailure(
                        activity,
                        getStr(R.string.universal_fallback_action_failed_with_error_code_tip) + error.code,
                    )
                }
                activity.hideLoading()
            }
            is UiState.Default -> {
                // no-op
            }
        }
    }
}
