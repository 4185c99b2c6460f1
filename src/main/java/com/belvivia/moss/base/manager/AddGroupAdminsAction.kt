/*
 * Database step run on a WCDB Handle: it first passes a GroupMember with the NORMAL role for
 * groupId to g0 against group_member, then upserts every pubkey in memberPubkeys as an ADMIN
 * member tagged with memberVersion.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.tencent.wcdb.core.Handle
import app.repo.GroupMemberRepo

class AddGroupAdminsAction(
    val memberVersion: Long,
    val memberPubkeys: List<String>,
    val groupId: String,
) : (Handle) -> Boolean {
    override fun invoke(it: Handle): Boolean {
        val groupManager = GroupManager

        groupManager.run {

            // 先将原管理员设为普通成员
            it.g0(GroupMember().also {
                it.id = groupId
                it.role = GroupMemberRole.NORMAL.value
            }, arrayOf(DBGroupMember.role), "group_member",
                DBGroupMember.id.E(groupId).q(DBGroupMember.role.z(GroupMemberRole.ADMIN.value)))

            // All pubkeys share one memberVersion, and an empty list leaves only the first step.
            memberPubkeys.forEach { pubkey ->
                GroupMemberRepo.upsertMember(GroupMember().also {
                    it.id = groupId
                    it.pubkey = pubkey
                    it.memberVer = memberVersion
                    it.role = GroupMemberRole.ADMIN.value
                }, it)
            }
            // True is the only result, and nothing above is checked for failure.
            return true
        }
    }

}
