package com.belvivia.moss.base.manager

import app.repo.GroupMemberQuery
import app.repo.GroupMemberRepo
import app.repo.GroupMemberRoleUpdate
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole

/**
 * Makes [adminPubkeys] the group's admins: stored admins not in the list go back to NORMAL, the
 * listed members become ADMIN, all written with [memberVer].
 */
class ReplaceAdminsTask(
    private val memberVer: Long,
    private val adminPubkeys: List<String>,
    private val groupId: String,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val current = GroupMemberQuery(GroupMemberRepo, groupId, 1).invoke() as List<GroupMemberDto>?
        current?.forEach { admin ->
            val pubkey = admin.pubkey
            if (pubkey != null && pubkey !in adminPubkeys) {
                GroupMemberRoleUpdate(GroupMemberRepo, groupId, pubkey, GroupMemberRole.NORMAL.value, memberVer).invoke()
            }
        }
        adminPubkeys.forEach { pubkey ->
            GroupMemberRoleUpdate(GroupMemberRepo, groupId, pubkey, GroupMemberRole.ADMIN.value, memberVer).invoke()
        }
    }
}
