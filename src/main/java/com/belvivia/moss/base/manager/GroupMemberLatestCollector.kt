/*
 * Collects results of a group member fetch and saves each one through
 * GroupManager.saveMemberChanges. The same members map and memberSet are shared across results.
 * When a result carries an index, another FetchGroupMember call is launched in scope with that
 * index. A result without an index ends the chain by posting a ContactSelectorRefresh built from
 * state.
 */
package com.belvivia.moss.base.manager

import app.popup.ContactSelectorRefresh
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupMemberLatestRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class GroupMemberLatestCollector(
    private val scope: CoroutineScope,
    private val user: User,
    private val groupId: String,
    private val members: LinkedHashMap<String, Long>,
    private val memberSet: LinkedHashSet<String>,
    private val callback: (UiError) -> Unit,
    private val state: () -> Unit
) : FlowCollector<GroupMemberLatestRes> {
    override suspend fun emit(ev: GroupMemberLatestRes) {
        if (ev.index != null) {
            // launch returns at once, so the save below does not wait for the next fetch to
            // finish.
            scope.launch {
                FetchGroupMember.invoke(
                    groupId, ev.index!!, null, callback, scope, user, members, memberSet, state
                )
            }
            GroupManager.saveMemberChanges(user, ev.memberList, members, memberSet)
        } else {
            GroupManager.saveMemberChanges(user, ev.memberList, members, memberSet)
            // Only a result without an index posts the refresh, so the contact selector refreshes
            // once per chain, after the final save.
            DbDispatch.postSimple(ContactSelectorRefresh(state, 28))
        }
    }
}
