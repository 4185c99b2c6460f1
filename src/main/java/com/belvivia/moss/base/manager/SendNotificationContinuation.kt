/*
 * Decides whether an incoming event should raise a push notification and builds its
 * NotificationData, in two branches by room type. Private direct messages are decrypted with Nip04
 * using the user's secret key and then filtered by sender, stored conversation, disappearing tag
 * and mute state. Private-group gift wraps of tag kind 3042, 3048 or 3049 are unwrapped twice with
 * Nip44v2 using the group key's private key and go through the same checks. Their title is then
 * encrypted again to the group pubkey. In the group branch, a missing key, a null decrypt result
 * or a failed parse ends the call without sending anything.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.MessageNotifications
import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.DBGroupKey
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.PushMessageType
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.sdk.util.toJson
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo
import kotlinx.coroutines.delay

/**
 * 发送给谁？
 *
 * 1. 私聊事件
 * 2. 没有在会话列表中
 * 3. 好友请求
 * 4. 会话没有被禁言
 *
 */

private suspend fun sendNotification(
    roomType: Int,
    it: Event,
    user: User
) {
    // Only direct messages take this branch, and the else-if needs PRIVATE_GROUP, so any other
    // private-room event sends nothing.
    if (roomType == ConversationRoomType.PRIVATE.value && it.isDirectMessage()) {
        if (it.pubkey == user.pubkey) return // 不发自己
        // A stored entry for this event id ends the call without a notification.
        if (ConversationRepository.instance.findConversation(it.id) != null) return
        // Disappearing messages are skipped only when buildNumber is 63 or more; lower builds
        // still notify them.
        if (it.tagDisappearing != null && MossSdk.buildNumber >= 63) return

        val messageType = it.messageType?.toInt() ?: MessageType.TEXT.value
        // Empty content skips decryption and gives an empty string. Any other content is decrypted
        // with the user's secret key against the sender's pubkey.
        val clearText = if (it.content.isEmpty()) ""
        else Nip04.decrypt(it.content, user.secretKey, it.pubkey)

        val messageExtra = if (it.messageExtra != null) {
            // Malformed messageExtra goes to L.e and becomes null, so the notification is still
            // built without it.
            try {
                val messageExtraTypeToken = object : TypeToken<MessageExtra>() {}
                val messageExtraTypeAdapter = MoshiUtil.moshiBuild.adapter<MessageExtra>(messageExtraTypeToken.type)
                messageExtraTypeAdapter.fromJson(it.messageExtra)
            } catch (e: Exception) {
                L.e(e)
                null
            }
        } else null

        val content = resolveShareTitle(messageType, clearText, messageExtra)
        // Friend greetings are sent with PushMessageType.APPLY in place of the message type, and
        // buildWalletInfo below also receives that value.
        val notificationMessageType = if (it.isTagFriendGreeting()) PushMessageType.APPLY.value else messageType
        val userMetadata = UserMetadataRepo.DEFAULT.findByPubkey(it.pubkey)

        val vo = NotificationData(
            msgType = notificationMessageType,
            chatType = roomType,
            chatId = it.pubkey,
            username = userMetadata?.showName ?: "",
            content = content,
            eventId = it.id,
            extra = it.messageExtra,
            groupName = null,
            mentions = null,
            userPubkey = null,
            genPubkey = null,
            pubkey = it.pubkey,
        )

        vo.walletInfo = buildWalletInfo(notificationMessageType, clearText)?.toJson()
        // Friend greetings always send. Otherwise the room must exist with isMute false, because a
        // missing room makes the elvis yield true and blocks the send.
        if (it.isTagFriendGreeting() || !(ConversationRoomRepo2.findRoomSafely(it.pubkey)?.isMute ?: true)) {
            MessageNotifications.notificationHandler?.send(vo)
        }

    } else if (roomType == ConversationRoomType.PRIVATE_GROUP.value
            && it.kind == Event.Kind.GIFT_WARP
            && (it.tagKind == "3042" || it.tagKind == "3048" || it.tagKind == "3049")) {

        // Throws if the gift wrap has no pubkey tag, and nothing here catches it.
        val tagPubkey = it.tagPubkey!!
        // Any Throwable from the group_key lookup is passed to L.e, and again as text in debug
        // builds; it then ends the call just like a missing row.
        val groupKey = try {
            DB.db.L(DBGroupKey.allBindingFields(), "group_key", DBGroupKey.pubkey.E(tagPubkey))
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                L.e("DBException: $e")
            }
            null
        } ?: return
        val privkey = groupKey.privkey ?: return

        // Two layers: the outer content decrypts to a JSON Event, and that event's content
        // decrypts with the same private key to the real message. Each layer uses its own sender
        // pubkey.
        val eventTokenStr = Nip44v2.decrypt(it.content, privkey, it.pubkey) ?: return
        val eventToken = try {
            val eventTypeToken = object : TypeToken<Event>() {}
            val eventTypeAdapter = MoshiUtil.moshiBuild.adapter<Event>(eventTypeToken.type)
            eventTypeAdapter.fromJson(eventTokenStr)
        } catch (e: Exception) {
            L.e(e)
            null
        } ?: return

        val eventStr = Nip44v2.decrypt(eventToken.content, privkey, eventToken.pubkey) ?: return
        val event = try {
            val eventTypeToken = object : TypeToken<Event>() {}
            val eventTypeAdapter = MoshiUtil.moshiBuild.adapter<Event>(eventTypeToken.type)
            eventTypeAdapter.fromJson(eventStr)
        } catch (e: Exception) {
            L.e(e)
            null
        } ?: return

        // When tagReplace is present, it replaces the author for the self check, the metadata
        // lookup and the notification's pubkey.
        val pubkey = event.tagReplace ?: event.pubkey
        if (pubkey == user.pubkey) return
        if (ConversationRepository.instance.findConversation(event.id) != null) return
        if (event.tagDisappearing != null && MossSdk.buildNumber >= 63) return
        val messageType = event.messageType?.toInt() ?: MessageType.TEXT.value
        // Group notification messages never produce a push.
        if (messageType == MessageType.GROUP_NOTIFICATION.value) return

        var userMetadata = UserMetadataRepo.DEFAULT.findByPubkey(pubkey)
        var groupMetadata = GroupMetadataRepo.instance.getGroupMetadata(groupKey.id ?: "")
        // 元数据缺失时等待 200ms 再继续
        if (userMetadata == null || groupMetadata == null) {
            // The wait runs once and the metadata is then looked up again, so the name fields may
            // still stay null.
            delay(200)
            // Only the lookup that came back null is repeated; a value already found is kept.
            userMetadata = userMetadata ?: UserMetadataRepo.DEFAULT.findByPubkey(pubkey)
            groupMetadata = groupMetadata ?: GroupMetadataRepo.instance.getGroupMetadata(groupKey.id ?: "")
        }
        val messageExtra = if (event.messageExtra != null) {
            try {
                val messageExtraTypeToken = object : TypeToken<MessageExtra>() {}
                val messageExtraTypeAdapter = MoshiUtil.moshiBuild.adapter<MessageExtra>(messageExtraTypeToken.type)
                messageExtraTypeAdapter.fromJson(event.messageExtra)
            } catch (e: Exception) {
                L.e(e)
                null
            }
        } else null
        // The inner event's content is already plaintext, so here it goes to resolveShareTitle
        // without a Nip04 step.
        val shareTitle = resolveShareTitle(messageType, event.content, messageExtra)
        val name = userMetadata?.showName

        // An empty title stays empty. Otherwise the title is encrypted with the user's secret key
        // to the group pubkey, and the encoded payload becomes the content.
        val content1 = if (shareTitle.isEmpty()) ""
        else Nip44v2.encrypt(shareTitle,
            user.secretKey, groupKey.pubkey ?: "").encodePayload()

        // eventId is the outer gift wrap's id, while extra and pubkey come from the inner event.
        val vo = NotificationData(
            msgType = messageType,
            chatType = roomType,
            chatId = groupKey.id ?: "",
            username = name ?: "",
            content = content1,
            eventId = it.id,
            extra = event.messageExtra,
            groupName = groupMetadata?.name,
            mentions = messageExtra?.mentions?.toJson(),
            userPubkey = user.pubkey,
            genPubkey = groupKey.pubkey,
            pubkey = pubkey,
        )

        val walletInfo = buildWalletInfo(messageType, event.content)
        // A "transfer_timeout" is sent only when the user is its sender or recipient. For example,
        // a fromPubkey equal to the user passes, and a timeout naming neither user is dropped.
        // Other types, or no wallet info, always pass.
        if (walletInfo?.type != "transfer_timeout"
            || walletInfo?.fromPubkey == user.pubkey || walletInfo?.toPubkey == user.pubkey) {
            vo.walletInfo = walletInfo?.toJson()
            val conversation =
                ConversationRoomRepo2.findRoomSafely(groupKey.id ?: "") ?: return
            // Sending needs isMute to be exactly false and the user to be a member; a null from
            // either check blocks it.
            if (conversation.isMute == false && GroupMemberRepo.hasMember(conversation.id, user.pubkey) == true) {
                MessageNotifications.notificationHandler?.send(vo)
            }
        }
    }
}
