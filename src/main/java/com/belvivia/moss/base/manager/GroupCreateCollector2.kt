/*
 * Receives the server's reply to a group creation, stores the group's info with the selected
 * members, then posts a contact selector refresh carrying the finishing action.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.contact.select.SelectContactFinishAction
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.FlowCollector
import app.popup.ContactSelectorRefresh

private class GroupCreateCollector(val user: User, val members: List<Member>, val action: SelectContactFinishAction) :
    FlowCollector<GroupCreateRes> {
    override suspend fun emit(value: GroupCreateRes) {
        GroupManager.saveGroupInfoDefaults(user, value, false, members)
        DbDispatch.postSimple(ContactSelectorRefresh(action))
    }
}
