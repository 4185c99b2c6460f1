/*
 * Queries a group's members, turns each into a user entry, appends trailing action entries, and
 * emits the result in chunks on the member view model's state flow.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.model.ProfileActionType
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class MemberListEmitter(
    private val groupId: String,
    private val adminAddRef: Ref.ObjectRef<ProfileUser?>,
    private val adminMinusRef: Ref.ObjectRef<ProfileUser?>,
    private val result: ArrayList<ProfileUser>,
    private val pubkey: String?,
    private val vm: GroupMemberVM
) {
    suspend fun emit() {
        val members = GroupMemberRepo.queryMemberListSafely(groupId)
        // A null member list adds no users, but the action entries below are still appended.
        members?.forEach { dto ->
            if (pubkey == dto.pubkey && dto.role != GroupMemberRole.NORMAL.value) {
                // Reached when the current user's entry has a role other than normal, so both
                // admin entries are set together.
                adminMinusRef.element = ProfileUser(null, null, null, ProfileActionType.MINUS)
                adminAddRef.element = ProfileUser(null, null, null, ProfileActionType.ADMIN_ADD)
            }
            result.add(ProfileUser(dto.pubkey, dto.name, dto.picture, ProfileActionType.USER))
        }

        adminAddRef.element?.let { result.add(it) }
        // Admins get add and remove entries. Others get a share entry when metadata requires
        // review, otherwise an add-member entry, so one action always closes the list.
        if (adminMinusRef.element != null) {
            result.add(adminMinusRef.element!!)
        } else {
            val metadata = GroupMetadataRepo.getGroupMetadata(groupId)
            if (metadata?.requireReview == true) {
                result.add(ProfileUser(null, null, null, ProfileActionType.SHARE))
            } else {
                result.add(ProfileUser(null, null, null, ProfileActionType.MEMBER_ADD))
            }
        }
        var sentCount = 0
        // Chunks hold 100 entries, and only the first waits 500 ms; for example, 250 entries emit
        // 100, 100, then 50.
        result.chunked(100).forEach { chunk ->
            if (sentCount == 0) delay(500L)
            sentCount++
            vm.stateFlow.emit(UiState.Success(chunk))
        }
    }
}
