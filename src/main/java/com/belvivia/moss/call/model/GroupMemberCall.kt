/*
 * Wraps a group member's DTO with a mutable call state, a Participant that Moshi skips, and a
 * mirror flag behind getter and setter methods.
 */
package com.belvivia.moss.call.model

import co.torvavel.model.CallState
import co.torvavel.model.Participant
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.squareup.moshi.Json

class GroupMemberCall(
    val dto: GroupMemberDto,
    callState: CallState,
    @Json(ignore = true) var participant: Participant? = null,
    private var isMirror: Boolean = false
) {
    /**
     * Assigned in init from the constructor argument; changed only via setCallState.
     */
    private var callState: CallState

    init {
        this.callState = callState
    }

    fun getCallState(): CallState {
        return callState
    }

    fun setCallState(callState: CallState) {
        this.callState = callState
    }

    fun isMirror(): Boolean {
        return isMirror
    }

    fun setMirror(mirror: Boolean) {
        isMirror = mirror
    }
}
