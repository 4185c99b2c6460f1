/*
 * Loads a group's join requests. It emits Loading first, then hands each result to
 * JoinRequestCollector. Errors become Error states on the same stateFlow, mapped from their code
 * by ApiError.convert.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import app.contact.join.JoinRequestsFlow
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import kotlinx.coroutines.flow.flow

suspend fun GroupJoinRequestVM.joinRequestsCoroutine(groupId: String, conversationKind: Int) {
    stateFlow.emit(UiState.Loading())
    // JoinRequestsFlow gets groupId for both of its first two arguments and is invoked with this
    // flow's collector.
    val requests = flow<JoinRequestsRes> { JoinRequestsFlow(groupId, groupId, conversationKind)(this) }
    FlowUtils.catchError(requests) { stateFlow.emit(UiState.Error(ApiError.convert(it.code))) }
        .collect(JoinRequestCollector(this@joinRequestsCoroutine))
}
