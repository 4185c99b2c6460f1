/*
 * Removes the given pubkeys from a group on behalf of the admin user and reports the outcome
 * through callbacks. When the group has a stored group key, a REMOVE notification naming the first
 * removed member is wrapped as a gift-wrap event for the group's main pubkey, and its JSON is kept
 * in excludeMessages. That list and a freshly generated key pair go to
 * GroupManager.buildMemberUpdateReq. The resulting request is sent through
 * GroupRepository.removeMember on the IO dispatcher. Failures are converted into ApiError for the
 * callback, and emissions go to a GroupCreateCollector that receives the same excludeMessages and
 * chooseMembers.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import app.group.api.GroupRepository
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import app.repo.GroupKeyRepo
import app.repo.UserMetadataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * 管理员移除群成员
 *
 */
internal suspend fun adminRemoveMemberJob(
    callback: (UiError) -> Unit,
    chooseMembers: () -> Unit,
    user: User,
    groupId: String,
    pubkey: List<String>
) {
    val excludeMessages = mutableListOf<String>()
    // A new key pair is generated on every call and used only for building the member update
    // request.
    val key = KeyUtils.generateKeys()
    val keys = Keys(user.pubkey, user.secretKey)
    // Only the first pubkey is looked up, so with an empty list, or no stored metadata, the
    // notification carries an empty real name.
    val realName =
        pubkey.getOrNull(0)?.let { UserMetadataRepo.DEFAULT.findByPubkey(it) }?.realName
    // With no group key record or no pubkey in it, no notification is built and excludeMessages
    // stays empty.
    GroupKeyRepo.queryGroupKey(groupId)?.pubkey?.let { groupMainId ->
        val notification = GroupNotification(
            GroupNotificationType.REMOVE.value,
            GroupNotificationInfo(
                realName ?: "",
                pubkey,
                user.showName
            )
        )
        val messageContent = notification.toJson()
        val immediateMessage = Event.createGiftWarp(
            groupMainId,
            Event.createGroupMessage(
                groupId,
                groupMainId,
                MessageType.GROUP_NOTIFICATION,
                messageContent,
                keys
            )
        )
        // The same list instance is later shared by the request builder and the collector.
        excludeMessages.add(immediateMessage.toJson())
    }
    val metadata = GroupManager.buildMemberUpdateReq(groupId, user, key, false, pubkey, excludeMessages)
    // A null request is reported as a network error and nothing is sent.
    if (metadata == null) {
        callback.invoke(ApiError.NetworkError())
        return
    }
    FlowUtils.handleFailure(
        GroupRepository.removeMember(groupId, metadata)
            .flowOn(Dispatchers.IO)
    ) {
        callback.invoke(ApiError.convert(it))
    }.collect(GroupCreateCollector(user, excludeMessages, chooseMembers))
}
