/*
 * Filters each emitted member list down to the pubkeys chosen for the call, excluding the caller's
 * own, and posts those members with an initialized call state as a Success state.
 */
package com.belvivia.moss.call.group.vm

import co.torvavel.model.CallState
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import kotlinx.coroutines.flow.FlowCollector

class MemberFilterCollector<T>(
    private val pubkeys: List<String>?,
    private val selfPubkey: String,
    private val viewModel: OutgoingCallVM,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as List<GroupMemberDto>

        val result = mutableListOf<GroupMemberCall>()
        // Copied so that removing selfPubkey leaves the caller's list untouched; a null pubkeys
        // makes keys null, so every member is skipped and an empty Success is still posted.
        val keys = pubkeys?.toMutableList()
        keys?.remove(selfPubkey)
        data.forEach { item ->
            if (keys?.contains(item.pubkey) == true) {
                result.add(GroupMemberCall(item, CallState.initialized))
            }
        }
        viewModel.eventChannel.emit(UiState.Success(result))
    }
}
