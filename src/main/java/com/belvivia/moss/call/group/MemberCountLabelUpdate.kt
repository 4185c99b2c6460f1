/*
 * Writes the member count and a label with the group name into the incoming call info text, only
 * while the fragment's view is alive.
 */
package com.belvivia.moss.call.group

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import extensions.isViewAlive

internal class MemberCountLabelUpdate(
    val fragment: IncomingCallFragment,
    val call: CreateGroupCall,
    val metadata: GroupMetadata?
) {

    fun update() {
        if (isViewAlive(fragment)) {
            // Zero when memberStatus is absent, so a number is always written before the
            // label.
            val total = call.memberStatus?.size ?: 0
            fragment.binding.callInfoText.text = buildString {
                append(total)
                append(' ')
                // A missing group name is passed as an empty string. For example, three member
                // statuses give "3 " followed by the formatted label.
                append(getStr(R.string.group_call_float_call_request_member_count_android, metadata?.groupName() ?: ""))
            }
        }
    }
}
