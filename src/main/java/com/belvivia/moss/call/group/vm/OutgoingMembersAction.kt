/*
 * Passes a prepared list of member calls to the fragment callback when invoked, with no other
 * work.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.call.group.CallFragmentCallback
import com.belvivia.moss.call.model.GroupMemberCall

internal class OutgoingMembersAction(
    private val callback: CallFragmentCallback,
    private val members: ArrayList<GroupMemberCall>,
) {

    operator fun invoke() {
        callback(members)
    }
}
