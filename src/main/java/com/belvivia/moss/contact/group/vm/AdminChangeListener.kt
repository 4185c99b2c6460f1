/*
 * Watches group member events for the one member id it was built with and, on a match, posts a
 * GroupSyncCallback for the admin removal action through DbDispatch. Inserts pass 2, updates pass
 * 1 and member-changed notices pass 0, while deletions do nothing.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.repo.DbDispatch
import app.group.listeners.GroupMemberListener

class AdminChangeListener(private val memberId: String, private val adminsVm: RemoveGroupAdminsAction): GroupMemberListener {
    override fun onInserted(item: GroupMember) {
        if (memberId == item.id) DbDispatch.postSimple { GroupSyncCallback(adminsVm, memberId, 2).invoke() }
    }

    override fun onDeleted(item: GroupMember) {

    }

    override fun notifyMemberChanged(uid: String?) {
        if (memberId == uid) DbDispatch.postSimple { GroupSyncCallback(adminsVm, uid, 0).invoke() }
    }

    override fun onUpdated(item: GroupMember) {
        if (memberId == item.id) DbDispatch.postSimple { GroupSyncCallback(adminsVm, memberId, 1).invoke() }
    }
}
