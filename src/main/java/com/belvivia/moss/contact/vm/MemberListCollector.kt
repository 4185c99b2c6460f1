/*
 * Turns a group's member list into rows for a contact list screen. emit drops the current user,
 * applies removal-mode filtering, turns each member into a plain or selectable contact item, puts
 * the header and an optional mention-all row first, and publishes the rows as UiState.Success on
 * viewModel.stateChannel. flag is a Ref filled by the caller before collection, and together with
 * mentionAllEnabled it decides whether the mention-all row appears.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import app.repo.GroupMemberRepo
import app.repo.BaseRepo
import orzs.faawt.ckj_20260322175801.R

class MemberListCollector<T>(
    private val action: String,
    private val removedPubkey: String?,
    private val currentPubkey: String?,
    private val groupId: String,
    private val header: HeaderItem,
    private val flag: Ref.BooleanRef,
    private val mentionAllEnabled: Boolean,
    private val viewModel: ContactListVM,
    private val selectMode: Boolean,
    private val selectedPubkeys: Array<out String?>?,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val itMembers = value as List<GroupMemberDto>
        val cur = currentPubkey
        val members = itMembers
            .filter { it.pubkey != cur }
            .toMutableList()

        // Removal mode: drop removedPubkey; if that isn't the current user, drop the admins too
        if (action == "group_minus_member") {
            val rm = removedPubkey
            members.removeIf { it.pubkey == rm }
            // A null removedPubkey differs from a non-null current pubkey, so the admins are
            // dropped in that case too; if runSafely yields null, the list stays as it is.
            if (rm != cur) {
                val admins = BaseRepo.runSafely { GroupMemberRepo.queryMemberListSafely(groupId)?.filter { it.role == GroupMemberRole.ADMIN.value } }
                if (admins != null) {
                    val adminSet = admins.mapNotNull { it.pubkey }.toSet()
                    members.removeIf { it.pubkey in adminSet }
                }
            }
        }

        // mentionAllEnabled takes priority over selectMode; in select mode a member is enabled
        // only if its pubkey is absent from selectedPubkeys, and a null array enables every
        // member.
        val list: MutableList<Any> =
            members.map { if (mentionAllEnabled) it.toContactItemDto() else if (selectMode) {
                (selectedPubkeys?.find { v -> v == it.pubkey } == null).let { enable -> it.toSelectContactItemDto(enable) } } else it.toContactItemDto() }.toMutableList()
        val resultList = mutableListOf<Any>()
        resultList.add(0, header)
        // Example: current user A, members A, B and C, no removal, flag and mentionAllEnabled both
        // true gives [header, mention_all, B, C]; with either one false it gives [header, B, C].
        if (flag.element && mentionAllEnabled) {
            resultList.add(
                1,
                HeaderItem(
                    "mention_all",
                    R.string.group_select_mention_all_member,
                    R.drawable.ic_contact_group,
                    0,
                )
            )
        }

        resultList.addAll(list)
        viewModel.stateChannel.emit(UiState.Success(resultList))
    }
}
