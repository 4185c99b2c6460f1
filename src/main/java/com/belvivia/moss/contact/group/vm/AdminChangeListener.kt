package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.repo.DbDispatch
import app.group.listeners.GroupMemberListener

/**
 * Each matching event posts a sync callback with its own code: 2 for added, 1 for updated, 0 for
 * changed.
 */
class AdminChangeListener(private val memberId: String, private val adminsVm: RemoveGroupAdminsAction): GroupMemberListener<GroupMember> {
    override fun onMemberAdded(data: GroupMember) {
        if (memberId == data.id) DbDispatch.postSimple(GroupSyncCallback(adminsVm, memberId, 2))
    }

    /**
     * Removals trigger no sync.
     */
    override fun onMemberRemoved(data: GroupMember) {

    }

    /**
     * This matches on the raw string rather than a member object.
     */
    override fun notifyMemberChanged(s: String) {
        if (memberId == s) DbDispatch.postSimple(GroupSyncCallback(adminsVm, s, 0))
    }

    override fun onMemberUpdated(data: GroupMember) {
        if (memberId == data.id) DbDispatch.postSimple(GroupSyncCallback(adminsVm, memberId, 1))
    }
}
