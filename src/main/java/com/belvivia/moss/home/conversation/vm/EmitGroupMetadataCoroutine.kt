/*
 * Loads the group metadata for the view model's pubkey and checks whether the current user is a
 * member. It then emits two success events on the view model's event channel and finally asks for
 * a group top refresh. The first event carries the display name, the member count and, when a
 * remark is set, the original name, plus a 0/1 flag for on-screen names. The second event carries
 * the membership state.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import app.repo.BaseRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataQuery
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.delay

suspend fun EmitGroupMetadataCoroutine(delayMillis: Long, viewModel: ConversationViewModel) {
    val vm = viewModel
    // A zero delay skips the suspension entirely.
    if (delayMillis != 0L) {
        delay(delayMillis)
    }
    val pubkey = vm.pubkey
    val metadataQuery = GroupMetadataQuery(GroupMetadataRepo.instance, pubkey, 1)
    val metadataResult = BaseRepo.runSafely(metadataQuery)
    val metadata = metadataResult as GroupMetadataDto?
    val user = UserManager.getCurrentUser()
    val userPubkey = user?.pubkey
    val isMember = GroupMemberRepo.hasMember(metadata?.id, userPubkey)
    val contact = ContactItemDto()
    val groupId = metadata?.id
    contact.pubkey = groupId
    val list = ArrayList<Any?>()
    val remark = metadata?.remark
    // Without a remark the group's name is shown, and the real count is exposed only to members of
    // a group whose metadata loaded.
    if (remark == null || remark.length == 0) {
        val name = metadata?.name
        contact.name = name
        list.add(contact)
        val count = if (isMember == true && metadata != null) {
            metadata.count
        } else {
            0
        }
        list.add(count)
    } else {
        // A non-empty remark can only come from non-null metadata, so the assertion holds here.
        val remarkName = metadata!!.remark
        contact.name = remarkName
        list.add(contact)
        val count = if (isMember == true) {
            metadata.count
        } else {
            0
        }
        list.add(count)
        // The original name is appended only when present, so this list has two or three entries.
        val name = metadata.name
        if (name != null) {
            list.add(name)
        }
    }
    val onScreenNames = metadata?.onScreenNames
    val showNames = if (onScreenNames == true) {
        1
    } else {
        0
    }
    val kindReply = vm.kindReply as Int?
    val items = list as List<Any?>?
    val showNamesFlag = showNames as Int?
    val triple = Triple<Int?, List<Any?>?, Int?>(kindReply, items, showNamesFlag)
    @Suppress("UNCHECKED_CAST")
    val uiStateSuccess = UiState.Success(
        Triple(triple.first ?: 0, (triple.second ?: emptyList<Any>()) as List<Any>, triple.third ?: 0)
    )
    vm.eventChannel.emit(uiStateSuccess)
    // 0 = member, 1 = not a member, 2 = group disbanded
    val memberState = if (isMember != true) {
        1
    } else {
        0
    }
    val disbanded = metadata?.disbanded
    // Disbanded overrides membership, so a disbanded group reports 2 even for a member.
    val groupState = if (disbanded == true) {
        2
    } else {
        memberState
    }
    val kindForward = vm.kindForward as Int?
    val emptyItems = emptyList<Any?>()
    val groupStateFlag = groupState as Int?
    val triple2 = Triple<Int?, List<Any?>?, Int?>(kindForward, emptyItems, groupStateFlag)
    @Suppress("UNCHECKED_CAST")
    val uiStateSuccess2 = UiState.Success(
        Triple(triple2.first ?: 0, (triple2.second ?: emptyList<Any>()) as List<Any>, triple2.third ?: 0)
    )
    vm.eventChannel.emit(uiStateSuccess2)
    // Runs only after both events have been emitted.
    vm.refreshGroupTop()
}
