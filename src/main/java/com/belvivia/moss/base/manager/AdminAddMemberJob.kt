/*
 * Adds members to a group as its admin: it builds an ADD group notification naming the new
 * members, wraps it under a freshly generated key pair, and sends the wrapped event with a member
 * update request. Failures reach selectCallback as a UiError, and finishAction runs for each value
 * the update flow emits.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import api.GroupApi
import com.belvivia.moss.base.util.catchApiHttpException as catchError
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
import app.repo.UserMetadataRepo

class AdminAddMemberJob(
    private val selectCallback: (UiError) -> Unit,
    private val finishAction: () -> Unit,
    private val user: User,
    private val groupId: String,
    private val memberList: List<String>
) {

    suspend fun invokeSuspend() {
        val keyList = arrayListOf<String>()
        val adminKeys = Keys(user.pubkey, user.secretKey)
        val keys = KeyUtils.generateKeys()
        // Only the first member's metadata is read; with an empty memberList or no stored
        // metadata, the notification carries an empty name.
        val metadata = memberList.getOrNull(0)?.let { UserMetadataRepo.findByPubkey(it) }
        val firstName = metadata?.realName
        val content = Event.createGroupMessage(
            groupId,
            keys.pubkey,
            MessageType.GROUP_NOTIFICATION,
            GroupNotification(
                GroupNotificationType.ADD.value,
                GroupNotificationInfo(
                    firstName ?: "", memberList, user.showName
                )
            ).toJson(), adminKeys
        )
        val giftWrapper = Event.createGiftWarp(keys.pubkey, content)

        // keyList holds exactly this one wrapped event, as JSON, for the update request.
        keyList.add(giftWrapper.toJson())

        val req = GroupManager.buildMemberUpdateReq(
            groupId,
            user,
            keys,
            true,
            memberList,
            keyList
        )

        // A null request is reported as a network error and nothing is sent.
        if (req == null) {
            selectCallback.invoke(ApiError.NetworkError())
            return
        }

        GroupApi.updateMembers(groupId, req)
            .catchError { selectCallback.invoke(ApiError.convert(it)) }
            .collect { finishAction() }
    }
}
