/*
 * Collects member-list UI states for the incoming-call screen; only a Success state changes
 * anything, resetting the grid spacing of rvMembers and handing the member list to the adapter.
 */
package com.belvivia.moss.call.group

import app.call.adapter.ConversationListHolder
import app.call.adapter.GridSpacingItemDecoration
import app.bindings.IncomingCallBinding
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(val fragment: IncomingCallFragment, val holder: ConversationListHolder) :
    FlowCollector<UiState<List<GroupMemberCall>>> {
    override suspend fun emit(p1: UiState<List<GroupMemberCall>>) {
        when (p1) {
            is UiState.Success<List<GroupMemberCall>> -> {
                val binding = fragment.binding as IncomingCallBinding
                binding.rvMembers.run {
                    // Removes the decoration an earlier emission added before adding the new one,
                    // so repeated emissions keep spacing from stacking (the first has none to remove).
                    if (itemDecorationCount > 0) removeItemDecorationAt(0)
                    // Passes the member count, 0 when data is null.
                    addItemDecoration(GridSpacingItemDecoration(p1.data?.size ?: 0))
                }
                // The list is assigned as is, so null data reaches the adapter as null.
                holder.adapter.models = p1.data
            }
            is UiState.Loading -> {
                
            }
            is UiState.Error -> {
                
            }
            // Default, like Loading and Error, changes nothing, so the last shown list stays.
            UiState.Default -> {
                
            }
        }
    }

}
