/*
 * Sends a group-owner transfer request for the given action. Errors go to callback, and success
 * values go to GroupOwnerTransferCollector. It reads the group's version, member pubkeys and
 * stored group key pair, then builds a GroupOwnerTransferApplyReq. Only ACCEPT adds a fresh gen
 * key pair, an encrypted key list for each member, a gift-wrapped ownership notification and the
 * member-change metadata; other actions send just the version and action. Each early exit reports
 * ApiError.NetworkError through callback.
 */
package com.belvivia.moss.base.manager

import api.GroupApi
import com.belvivia.moss.base.util.catchApiHttpException as handlerApprovalError
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferAction
import com.belvivia.moss.sdk.model.req.GroupOwnerTransferApplyReq
import com.belvivia.moss.sdk.model.req.MemberGenKey
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.EventUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import app.repo.GroupKeyRepo
import app.repo.GroupMetadataRepo

internal suspend fun transferApplyGroupOwnerCoroutine(
    groupId: String?,
    ownerId: Long?,
    newOwner: User?,
    callback: (UiError) -> Unit,
    action: GroupOwnerTransferAction,
    listener: () -> Unit
) {
    // A missing group id, owner id or new owner is reported as a network error before any lookup.
    if (groupId == null || ownerId == null || newOwner == null) {
        callback.invoke(ApiError.NetworkError())
        return
    }

    val version = GroupMetadataRepo.instance.getVersionNumber(groupId)
    // A failed member query is logged; for ACCEPT it is reported as a network error and nothing
    // is sent.
    var members = try {
        DB.getDb()
            .query(DBGroupMember.allBindingFields(), "group_member", DBGroupMember.id.eq(groupId))
    } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.isDebug) L.e("DBException: $e")
        if (action == GroupOwnerTransferAction.ACCEPT) {
            callback.invoke(ApiError.NetworkError())
            return
        }
        // For actions other than ACCEPT, a failed query leaves members null, and the request goes
        // out without any member data.
        null
    }?.mapNotNull { (it as GroupMember).pubkey }

    val memberChangeRequest = GroupOwnerTransferApplyReq(version, action.action)
    // Without a stored group key pair a network error is reported and nothing is sent.
    val groupKey = GroupKeyRepo.instance.queryGroupKey(groupId) ?: return callback(ApiError.NetworkError())
    val groupPubKey = groupKey.pubkey ?: return callback(ApiError.NetworkError())
    val groupPrivKey = groupKey.privkey ?: return callback(ApiError.NetworkError())

    val senderKeys = Keys(groupPubKey, groupPrivKey)
    // The new owner's key pair signs the notification and, together with the new gen private key,
    // derives each member's key.
    val receiverKeys = Keys(newOwner.pubkey, newOwner.secretKey)

    if (action == GroupOwnerTransferAction.ACCEPT) {
        //生成新的gen-pubkey，用新的gen私钥和newOwner的私钥为每个成员生成加密key
        val newGenKey = KeyUtils.generateKeys()
        memberChangeRequest.genPubkey = newGenKey.pubkey
        val genKeyList = ArrayList<MemberGenKey>()
        // Each member row with a pubkey gets one entry; rows without one were dropped by
        // mapNotNull above.
        members?.forEach { memberPubkey ->
            genKeyList.add(
                MemberGenKey(memberPubkey).apply { genEncryptKey(newGenKey.privkey, receiverKeys.privkey) }
            )
        }
        memberChangeRequest.memberGenkeyList = genKeyList
        val groupNotification = GroupNotification(
            GroupNotificationType.CHANGE_OWNER.value,
            GroupNotificationInfo(
                pubkey = newOwner.pubkey,
                username = newOwner.showName
            )
        )
        // The notification is a group message signed with receiverKeys, gift-wrapped for the new
        // gen pubkey, and stored as a JSON string in a one-element list.
        val eventJsonList =
            arrayListOf(
                Event.createGiftWarp(
                    newGenKey.pubkey,
                    Event.createGroupMessage(
                        groupId,
                        newGenKey.pubkey,
                        MessageType.GROUP_NOTIFICATION,
                        groupNotification.toJson(),
                        receiverKeys,
                        EventUtils.genCompatibleTags()
                    )
                ).toJson()
            )
        memberChangeRequest.eventList = eventJsonList
        // The metadata is built from the group's own key pair and the new gen key.
        memberChangeRequest.metadata =
            GroupManager.buildMemberChange(newOwner, groupId, senderKeys, newGenKey)
    }

    val response = GroupApi.transferApplyGroupOwner(
        groupId,
        ownerId,
        memberChangeRequest
    )

    // API errors are converted with ApiError.convert and passed to callback; the collector
    // receives the listener for the success path.
    response
        .handlerApprovalError { callback.invoke(ApiError.convert(it)) }
        .collect(
            GroupOwnerTransferCollector(
                groupId,
                newOwner,
                action,
                listener
            )
        )
}
