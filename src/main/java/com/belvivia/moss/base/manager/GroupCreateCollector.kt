package com.belvivia.moss.base.manager

import app.popup.ContactSelectorRefresh
import com.belvivia.moss.contact.select.SelectContactFinishAction
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each group creation result by saving group defaults and refreshing the contact selector.
 */
internal class GroupCreateCollector(
    private val user: User,
    private val selectedMembers: List<*>,
    private val selectionListener: SelectContactFinishAction,
) : FlowCollector<GroupCreateRes> {
    override suspend fun emit(value: GroupCreateRes) {
        // Group info is saved before the selector refresh is posted, so the refresh sees the new
        // group.
        GroupManager.saveGroupInfoDefaults(
            u = user,
            result = value,
            shouldNavigate = true,
            selectedMembers = selectedMembers,
        )
        DbDispatch.postSimple(ContactSelectorRefresh(selectionListener, 24))
    }
}
