/*
 * Collects member-alias results for one user. Each value is saved through
 * GroupManager.updateMemberAliases, and then a block is posted through DbDispatch.postSimple to
 * run the optional state task. When state is null, the posted block does nothing.
 */
package com.belvivia.moss.base.manager

import androidx.compose.runtime.PairDispatchTask
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupMemberAliasRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.FlowCollector

internal class GroupMemberAliasCollector(
    private val user: User,
    private val state: PairDispatchTask?
) : FlowCollector<GroupMemberAliasRes> {

    override suspend fun emit(ev: GroupMemberAliasRes) {
        GroupManager.updateMemberAliases(user, ev)
        DbDispatch.postSimple { state?.invoke() }
    }
}
