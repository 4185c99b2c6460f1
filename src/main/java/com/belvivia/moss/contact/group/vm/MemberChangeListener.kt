package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.schema.GroupMember
import app.group.listeners.GroupMemberListener

class MemberChangeListener(private val memberId: String, private val vm: GroupMemberVM) :
    GroupMemberListener<GroupMember> {
    /**
     * Only an added member whose id matches memberId reloads, and that id is passed to loadMembers
     * as the group id.
     */
    override fun onMemberAdded(data: GroupMember) {
        if (data.id == memberId) vm.loadMembers(memberId)
    }

    /**
     * Removals, change notices and updates are ignored.
     */
    override fun onMemberRemoved(data: GroupMember) {}

    override fun notifyMemberChanged(s: String) {}

    override fun onMemberUpdated(data: GroupMember) {
    }
}
