/*
 * Loads a group's members and feeds them to a MemberListCollector. Before collecting, it reads the
 * current user's pubkey, takes removedPubkey from GroupMemberRepo.findMemberById, and looks up the
 * current user's own member row to decide whether the mention-all row is allowed.
 * UpdateRoomUsersErrorCoroutine is passed as the handler for database errors from the member
 * query.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.catchDBException as catchDbError
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.repo.GroupMemberRepo

internal class UpdateRoomUsersCoroutine(
    private val groupId: String,
    private val viewModel: ContactListVM,
    private val action: String,
    private val header: HeaderItem,
    private val flag: Boolean,
    private val selectMode: Boolean,
    private val selectedPubkeys: Array<out String?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Starts true, so mention-all stays allowed when there is no current user or no member row
        // for them; only the NORMAL role clears it.
        val enable = Ref.BooleanRef()
        enable.element = true
        val currentPubkey = UserManager.getCurrentUser()?.pubkey
        val sNow = GroupMemberRepo.findMemberById(groupId)
        val removedPubkey = sNow?.pubkey
        val meRole = currentPubkey?.let { GroupMemberRepo.queryMemberByIdAndPubkey(groupId, it) }
        if (meRole != null && meRole.role == GroupMemberRole.NORMAL.value) {
            enable.element = false
        }
        GroupMemberRepo.queryMemberList(groupId).catchDbError(
            UpdateRoomUsersErrorCoroutine(
                viewModel
            )
        )
            .collect(
                MemberListCollector(
                    action,
                    removedPubkey,
                    currentPubkey,
                    groupId,
                    header,
                    enable,
                    flag,
                    viewModel,
                    selectMode,
                    selectedPubkeys
                )
            )
    }
}
