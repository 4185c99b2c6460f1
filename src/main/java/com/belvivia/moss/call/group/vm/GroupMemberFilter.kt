/*
 * Narrows each emitted member list to members whose pubkey appears in the call's member status. It
 * wraps them as initialized member calls and emits one success state per list. With no member
 * status every list becomes empty; e.g. status [a, c] and members [a, b, c] yield [a, c] in
 * repository order.
 */
package com.belvivia.moss.call.group.vm

import co.torvavel.model.CallState
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import kotlinx.coroutines.flow.FlowCollector

internal class GroupMemberFilter(
    private val call: CreateGroupCall,
    private val viewModel: IncomingCallVM,
) : FlowCollector<List<GroupMemberDto>> {

    override suspend fun emit(value: List<GroupMemberDto>) {
        val pubkeys = call.memberStatus?.map { it.pubkey }
        val list = value.filter { pubkeys?.contains(it.pubkey) == true }.map {
            GroupMemberCall(
                dto = it,
                callState = CallState.initialized
            )
        }
        viewModel.eventChannel.emit(
            UiState.Success(
                list
            )
        )
    }
}
