package com.belvivia.moss.base.manager

import app.popup.ContactSelectorRefresh
import com.belvivia.moss.contact.group.vm.JoinResultCallback
import com.belvivia.moss.contact.group.vm.UiCallback
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

class GroupCreateCollector3<T>(
    private val user: User,
    private val groupIds: ArrayList<*>,
    private val groupViewModel: UiCallback,
    private val eventTypeToken: JoinResultCallback,
    private val groupName: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the flow emits anything other than a
        // GroupCreateRes, despite the generic type parameter.
        val groupCreateRes = value as GroupCreateRes


        // The literal true and the 26 and 0 passed to the callbacks are forwarded unchanged; their
        // meaning lives in the receiving classes.
        GroupManager.saveGroupInfo(
            user, groupCreateRes, true, groupIds,
            ContactSelectorRefresh(groupViewModel, 26),
            GroupCreateResultCallback(eventTypeToken, groupName, 0)
        )
    }
}
