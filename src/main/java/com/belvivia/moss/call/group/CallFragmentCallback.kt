/*
 * Dispatches one value to the outgoing call fragment, picking the handler by type and casting the
 * value to the kind that handler expects.
 */
package com.belvivia.moss.call.group

import android.content.Intent
import com.belvivia.moss.call.model.GroupMemberCall

class CallFragmentCallback(
    val fragment: OutgoingCallFragment,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val call = value as GroupMemberCall
                // Order matters: the old self call must be kept as the caller call before it is
                // replaced by the new one.
                fragment.callerCall = fragment.selfCall
                fragment.selfCall = call
                fragment.updateCallLayout2()
            }

            1 -> fragment.onCalleesUpdated(value as List<GroupMemberCall>)
            else -> fragment.onMembersSelected(value as Intent)
        }
    }
}
