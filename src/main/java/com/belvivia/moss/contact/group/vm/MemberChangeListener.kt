/*
 * Reloads the member list when a member with the watched id is inserted. Deletions, updates and
 * member-changed notices do nothing.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.schema.GroupMember
import app.group.listeners.GroupMemberListener

class MemberChangeListener(private val memberId: String, private val vm: GroupMemberVM) :
    GroupMemberListener {
    override fun onInserted(item: GroupMember) {
        if (item.id == memberId) vm.loadMembers(memberId)
    }

    override fun onDeleted(item: GroupMember) {}

    override fun notifyMemberChanged(uid: String?) {}

    override fun onUpdated(item: GroupMember) {
    }
}
