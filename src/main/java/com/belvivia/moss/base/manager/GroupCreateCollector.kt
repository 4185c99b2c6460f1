/*
 * Handles a group-creation result by saving the group with the selected members as defaults,
 * marked to enter its session, and then posting the selection listener through DbDispatch.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.FlowCollector

internal class GroupCreateCollector(
    private val user: User,
    private val selectedMembers: List<*>,
    private val selectionListener: () -> Unit,
) : FlowCollector<GroupCreateRes> {
    override suspend fun emit(value: GroupCreateRes) {
        // The cast is unchecked, so selectedMembers must hold only strings; a wrong element type
        // fails only when an element is read.
        @Suppress("UNCHECKED_CAST")
        GroupManager.saveGroupInfoDefaults(
            me = user,
            data = value,
            groupEvents = selectedMembers as List<String>,
            needEnterSession = true,
        )
        DbDispatch.postSimple { selectionListener() }
    }
}
