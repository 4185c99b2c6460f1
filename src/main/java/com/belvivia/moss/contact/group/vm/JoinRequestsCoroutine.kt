package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import joinrequest.JoinRequestRepository

/**
 * The group id is passed as both the group pubkey and the conversation key.
 */
suspend fun GroupJoinRequestVM.joinRequestsCoroutine(groupId: String, conversationKind: Int) {
    stateFlow.emit(UiState.Loading())
    val requests = JoinRequestRepository.joinRequests(
        groupPubkey = groupId,
        conversationKey = groupId,
        conversationKind = conversationKind
    )
    // Loading is emitted first; a failure then becomes Error instead of ending the coroutine.
    FlowUtils.catchError(requests) { stateFlow.emit(UiState.Error(it)) }
        .collect(JoinRequestCollector(this@joinRequestsCoroutine))
}
