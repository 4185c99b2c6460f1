/*
 * Handles each page of join requests. It asks GroupManager to sync the applicants' member info and
 * passes a callback that publishes the page as Success on the view model's stateFlow.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class JoinRequestCollector(
    private val viewModel: GroupJoinRequestVM,
) : FlowCollector<JoinRequestsRes> {

    override suspend fun emit(value: JoinRequestsRes) {
        val pubkeys = ArrayList(value.list.map { it.applicantPubkey })
        GroupManager.syncMemberInfo(
            pubkeys,
            JoinRequestsLambda(viewModel, value),
            {
                // emit suspends and this callback is not a coroutine, so the emit is launched in
                // viewModelScope.
                viewModel.viewModelScope.launch {
                    viewModel.stateFlow.emit(UiState.Success(value))
                }
            }
        )
    }
}
