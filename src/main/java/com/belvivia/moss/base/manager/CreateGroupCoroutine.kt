/*
 * Builds and sends a group-creation request. It derives a group id and appends gift-wrapped create
 * and invite notices to groupEvents. It then encrypts a key for each member and encrypts the group
 * name and picture, and posts everything through GroupApi.createGroup. Failures go through
 * ApiError.convert to errorCallback, and results go to CreateGroupResultCollector. The same
 * groupEvents list is sent in the request and handed to the collector, so it must already hold
 * both notices when the request is built.
 */
package com.belvivia.moss.base.manager

import api.GroupApi
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.GroupCreateReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.model.req.GroupMetaDataContentReq
import com.belvivia.moss.sdk.model.req.MemberGenKey
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.sdk.util.toJson
import app.repo.UserMetadataRepo
import kotlinx.coroutines.CoroutineScope

internal class CreateGroupCoroutine(
    val me: User,
    val membersIncludeMine: Array<String>,
    val onGroupId: (String) -> Unit,
    val name: String,
    val groupEvents: ArrayList<String>,
    val isPublic: Boolean,
    val icon: String,
    val errorCallback: (UiError) -> Unit,
    val onSaved: () -> Unit,
    val onReceive: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sender = Keys(me.pubkey, me.secretKey)
        // Two fresh key pairs are made. genPrivate only feeds the group id and the request.
        // randomGroupId's pair addresses the wraps and encrypts member keys and metadata.
        val genPrivate = KeyUtils.generateKeys().privkey
        val randomGroupId = KeyUtils.generateKeys()
        val membersShouldCreate = membersIncludeMine.toMutableList()
        // Removing then re-adding moves the sender to the end, or adds it if it was absent: [me,
        // a, b] becomes [a, b, me].
        membersShouldCreate.remove(sender.pubkey)
        membersShouldCreate.add(sender.pubkey)
        val serverTime = MossSdk.serverTime
        // The id is the hex SHA-256 of the sender pubkey joined with the fresh genPrivate, so each
        // call yields a new id.
        val groupId = Sha256Utils.digest((sender.pubkey + genPrivate).toByteArray()).toHexString()
        // The id is reported before the request is sent, so the caller gets it even when creation
        // later fails.
        onGroupId.invoke(groupId)
        val createMessageWrap = Event.createGiftWarp(
            randomGroupId.pubkey, Event.createGroupMessage(groupId, randomGroupId.pubkey, MessageType.GROUP_NOTIFICATION, GroupNotification(
                type = GroupNotificationType.CREATE.value, GroupNotificationInfo(founder = me.showName, groupName = name)
            ).toJson(), sender, createdAt = serverTime), serverTime
        )
        groupEvents.add(createMessageWrap.toJson())
        // The invite's creation time is one second after the create notice's. username is the real
        // name of the first member in membersShouldCreate, or an empty string when none is found.
        val inviteMessageWrap = Event.createGiftWarp(
            randomGroupId.pubkey, Event.createGroupMessage(groupId, randomGroupId.pubkey, MessageType.GROUP_NOTIFICATION, GroupNotification(
                type = GroupNotificationType.ADD.value, GroupNotificationInfo(founder = me.showName, pubkeys = membersShouldCreate.toList(), username = membersShouldCreate.getOrNull(0)?.let { UserMetadataRepo.findByPubkey(it) }?.realName ?: "")
            ).toJson(), sender, createdAt = serverTime + 1), serverTime
        )
        groupEvents.add(inviteMessageWrap.toJson())
        val memberGenkeyList = mutableListOf<MemberGenKey>()
        membersShouldCreate.forEach {
            val item = MemberGenKey(it)
            // Each member's key is generated from the random group private key and the sender's
            // private key.
            item.genEncryptKey(randomGroupId.privkey, sender.privkey)
            memberGenkeyList.add(item)
        }

        val groupBasicContentFormat = GroupMetaDataContentReq(requireReview = isPublic, metadataEncryptPubkey = randomGroupId.pubkey)
        groupBasicContentFormat.genName(name, randomGroupId.privkey)
        groupBasicContentFormat.genPicture(icon, randomGroupId.privkey)
        // For private groups, randomGroupId's private key is NIP-44 encrypted between the user's
        // secret key and MossSdk.publicKey. Public groups send null here.
        groupBasicContentFormat.encryptedGenkeyWithClientKey = (
            if (isPublic) { null } else {
                Nip44v2.encrypt(randomGroupId.privkey, me.secretKey, MossSdk.publicKey).encodePayload()
            }
        )
        val request = GroupCreateReq(genPrivate, randomGroupId.pubkey, memberGenkeyList, groupBasicContentFormat, groupEvents)
        val flow = FlowUtils.onFailure(GroupApi.createGroup(request)) { e -> errorCallback(ApiError.convert(e)) }

        flow.collect(CreateGroupResultCollector<GroupCreateRes>(me, groupEvents, onSaved, onReceive))
    }
}
