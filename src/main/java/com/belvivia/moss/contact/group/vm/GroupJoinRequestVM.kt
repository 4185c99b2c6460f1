/*
 * Runs the join-request screen. joinRequests loads a group's pending requests onto the inherited
 * stateFlow through joinRequestsCoroutine. processRequests hands the approve and reject lists to
 * HandleJoinRequestsAction.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GroupJoinRequestVM : GroupBaseViewModel<JoinRequestsRes>() {
    /**
     * This flow has no replay, so anything emitted while nothing collects it is lost.
     */
    val stateFlow2 = MutableSharedFlow<UiState<Any>>()
    /**
     * This is the same instance as stateFlow2, as is handleState.
     */
    val state3 = stateFlow2

    /** Approve and reject requests report on the same flow. */
    val handleState
        get() = stateFlow2

    /** A failed page load ends up on the list state. */
    val errorFlow
        get() = stateFlow

    fun processRequests(groupId: String?, approve: List<String>?, rejectList: List<String>?) {
        // A null group id does nothing, and null approve or reject lists are sent as empty lists.
        if (groupId == null) {
            return
        }
        viewModelScope.launch {
            HandleJoinRequestsAction(
                this@GroupJoinRequestVM,
                approve.orEmpty(),
                groupId,
                rejectList.orEmpty(),
            )()
        }
    }

    fun joinRequests(kind: Int, pubkey: String?) {
        if (pubkey == null) {
            return
        }
        viewModelScope.launch {
            // The pubkey is passed in as the group id.
            joinRequestsCoroutine(pubkey, kind)
        }
    }
}
