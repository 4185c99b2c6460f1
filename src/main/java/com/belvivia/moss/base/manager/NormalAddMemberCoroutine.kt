/*
 * Adds new members to a group. It loads the group key, builds a signed notification announcing the
 * additions, gift-wraps it, creates an encryption key entry for each new member, and sends these
 * with the group's version number through GroupRepository. API errors go to normalAddMemberError
 * with callback. Responses are collected by AddMembersCollector, which also gets the sender, the
 * message list, the group key and finishAction.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.GroupMemberAddMemberRes
import com.belvivia.moss.sdk.model.UiError
import app.group.api.GroupRepository
import app.repo.GroupKeyRepo
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.req.GroupMemberAddMemberReq
import com.belvivia.moss.sdk.model.req.MemberGenKey
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.CoroutineScope

internal class NormalAddMemberCoroutine(
    val callback: (UiError) -> Unit,
    val finishAction: () -> Unit,
    val sender: User,
    val groupId: String,
    val newMembers: List<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a stored group key or key pubkey the coroutine returns silently, calling neither
        // callback nor finishAction.
        val groupKey = GroupKeyRepo.queryGroupKey(groupId) ?: return
        val pubkey = groupKey.pubkey ?: return
        val keys = Keys(sender.pubkey, sender.secretKey)
        val messages = ArrayList<String>()
        // Only the first new member's realName goes into the notification; an empty list or an
        // unknown member gives an empty string.
        val metadata = newMembers.getOrNull(0)?.let { UserMetadataRepo.DEFAULT.findByPubkey(it) }
        val realName = if (metadata != null) metadata.realName else null
        val info = GroupNotificationInfo(realName ?: "", newMembers.toList(), sender.showName)
        val content = GroupNotification(GroupNotificationType.ADD.value, info).toJson()
        val groupMessage = Event.createGroupMessage(groupId, pubkey, MessageType.GROUP_NOTIFICATION, content, keys)
        messages.add(Event.createGiftWarp(pubkey, groupMessage).toJson())
        val versionReq = GroupMetadataRepo.DEFAULT.getVersionNumber(groupId)
        val memberKeys = ArrayList<MemberGenKey>()
        for (member in newMembers) {
            val key = MemberGenKey(member)
            key.genEncryptKey(sender.secretKey, keys.privkey)
            memberKeys.add(key)
        }
        val req = GroupMemberAddMemberReq(versionReq, pubkey, memberKeys, messages)
        val flow = GroupRepository.addMember(groupId, req)
        FlowUtils.catchApiError(flow) { normalAddMemberError(it, callback) }
            .collect(AddMembersCollector<GroupMemberAddMemberRes>(sender, messages, groupKey, finishAction))
    }
}
