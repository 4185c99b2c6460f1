/*
 * Top-level functions that take relay events for the signed-in user and turn them into stored
 * conversations, rooms, contacts, relationships and outgoing push notifications. Direct messages
 * arrive through handleIncomingMessage or handleSentEvent, which find the peer and decrypt the
 * content with Nip04. They then pass to sendDirectMessage, which runs buildConversation, saves
 * through saveAndNotifyConversation and reopens the peer's room. Group messages are gift-wrapped:
 * unwrap peels two Nip44v2 layers with the group's private key and hands the inner event to
 * handleDecryptedEvent, which saves it the same way and updates the room. Shared state lives in
 * eventMap (outgoing events by id), scope (reused by dispatchEvent) and syncJob (only the latest
 * relationship sync is kept running).
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.FirebaseManager
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.firebase.model.PushMessageExtra
import com.belvivia.moss.base.firebase.model.PushVersion
import com.belvivia.moss.base.firebase.model.WalletInfo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.BurnChatType
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.DeletedEvent
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.BurnState
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.nostr.model.RedPacketMessage
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.nostr.model.TagType
import com.belvivia.moss.sdk.nostr.model.TransferExpiredMessage
import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import com.belvivia.moss.sdk.nostr.model.TransferStatusMessage
import com.belvivia.moss.sdk.nostr.model.VoiceExtra
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.toJson
import fr.acinq.secp256k1.Hex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRelationshipRepository
import app.repo.ContactRepo
import app.repo.ContactTagRepo
import app.repo.ConversationRepository as ConversationRepo
import app.repo.DatabaseExecutor
import androidx.compose.runtime.RepoTask
import app.repo.ConversationRoomRepo
import app.repo.ConversationRoomRepo2
import app.repo.DeletedEventRepo
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMessageExtensionRepo
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

val pendingQueue = ConcurrentLinkedDeque<Event>()
/**
 * handleSentEvent stores each outgoing event here under its event id; pushSentMessage takes
 * entries of this same id-to-event shape and rewrites the event's content in place.
 */
val eventMap = ConcurrentHashMap<String, Event>()
/**
 * Nullable so it can be dropped; dispatchEvent creates a new IO scope whenever this is null before
 * it launches work.
 */
var scope: CoroutineScope? = CoroutineScope(Dispatchers.IO)
/**
 * Holds the relationship sync started by handleRelationship, which cancels the previous job before
 * starting a new one.
 */
var syncJob: Job? = null
val tag: String = UUID.randomUUID().toString()

/**
 * Makes sure a local room exists for the peer of an event, launched from dispatchEvent; roomType
 * is stored only when the room is new.
 */
private fun handleMessageCoroutine(
    roomType: Int,
    event: Event,
    user: User
)
{
    // The peer is the other side of the message: for an event the user authored it is the tagged
    // recipient, otherwise it is the author.
    val chatRoomId = if (user.pubkey == event.pubkey) event.tagPubkey else event.pubkey
    // An existing room is left untouched; only a missing one is created, shown and marked as chatting.
    if (ConversationRoomRepo2.findRoom(chatRoomId) == null) {
        val chatroom = ConversationRoom()
        chatroom.id = chatRoomId
        chatroom.type = roomType
        chatroom.isMute = false
        chatroom.isSticky = false
        chatroom.isHide = false
        chatroom.hideAt = 0L
        chatroom.deletedMsgAt = 0L
        chatroom.lastReadedAt = 0L
        chatroom.chatting = true
        chatroom.createdAt = 0L
        ConversationRoomRepo2.saveRoom(chatroom)
    }
}

/**
 * Acts only when the entry's key matches eventId. It always queues the send-state change, and only
 * for a successful, non-greeting message does it build a push. The message text is decrypted with
 * Nip04, shortened for the notification, re-encrypted with Nip44v2 for the push body and sent
 * through FirebaseManager. It changes the entry's Event content in place, so the event object
 * shared with eventMap no longer holds its original ciphertext afterwards.
 */
fun pushSentMessage(
    it: MutableMap.MutableEntry<String, Event>,
    eventId: String,
    state: MessageSendState
)
{
    if (it.key == eventId)
    {
        // Runs before the success and greeting checks, so failed sends and greeting messages still
        // get their stored state updated, but no push.
        updateSendState(eventId, state)
        if (!it.value.isTagFriendGreeting() && state == MessageSendState.SUCCESS)
        {
            // With no signed-in user no push is sent; the state change is already queued.
            val user = UserManager.getCurrentUser() ?: return
            val senderName = user.showName
            // Malformed extra JSON is logged and becomes null, so resolveShareTitle falls back to
            // the plain text.
            val extra = it.value.messageExtra?.let {
                try {
                    MoshiUtil.moshiBuild.adapter(MessageExtra::class.java)
                        .fromJson(it)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            }
            val msgType = Integer.parseInt(it.value.messageType ?: MessageType.TEXT.value.toString())
            // Empty content skips decryption and leaves the notification text empty, which later
            // also leaves pushContent and the event content empty.
            val plaintext = if (it.value.content.isNotEmpty()) Nip04.decrypt(
                it.value.content,
                user.secretKey,
                it.value.tagPubkey
            ) else ""

            // The first value is the text cut to the configured limit, with no ellipsis. The
            // second is true when nothing was cut and becomes the push extra's eventIntegrity.
            val notifyPair = limitNotificationContent(msgType, resolveShareTitle(msgType, plaintext, extra))
            val notifyText = notifyPair.first
            // A group card is sent as an invitation sentence built from the sender name and the
            // group name, encrypted to the recipient. A card that fails to parse or encrypt gives
            // an empty push body.
            val pushContent = if (msgType == MessageType.GROUP_CARD.value) {
                val shareGroup = try {
                    MoshiUtil.moshiBuild.adapter(ShareGroup::class.java)
                        .fromJson(plaintext)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                shareGroup?.let { group ->
                    Nip44v2.encrypt(
                        "\"" + senderName + "\" " + getStr(R.string.group_invitation_sender) + " \"" + group.name + "\", " + getStr(R.string.group_invitation_prompt_action),
                        user.secretKey,
                        it.value.tagPubkey
                    )?.encodePayload()?:""
                } ?: ""
            } else {
                // The emptiness check uses notifyText, but the encrypted body is built by
                // truncateNotifyText, which adds "..." when it cuts. So the push body can be three
                // characters longer than the event text set below.
                if (notifyText.isNotEmpty()) Nip44v2.encrypt(
                    truncateNotifyText(msgType, resolveShareTitle(msgType, plaintext, extra)),
                    user.secretKey,
                    it.value.tagPubkey
                )?.encodePayload()?:"" else ""
            }
            val pushMessage = PushMessage(
                msgType,
                ConversationRoomType.PRIVATE.value,
                it.value.tagPubkey,
                senderName,
                pushContent,
                eventId
            )
            val eventTagSign = PushMessageExtra(PushVersion.V2.value, notifyPair.second)
            // Voice pushes reuse the message's own extra JSON with version and integrity
            // overwritten. If that JSON is missing or fails to parse, the push has no extra.
            when (msgType) {
                MessageType.VOICE.value -> {
                    val voiceExtra = it.value.messageExtra?.let { extra ->
                        try {
                            MoshiUtil.moshiBuild.adapter(PushMessageExtra::class.java)
                                .fromJson(extra)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }
                    }
                    voiceExtra?.apply {
                        this.version = eventTagSign.version
                        this.eventIntegrity = eventTagSign.eventIntegrity
                    }
                    pushMessage.extra = voiceExtra?.toJson()
                }

                // Call messages send no push at all; only the state update above happens for them.
                MessageType.CALL.value -> {
                    return
                }

                else -> {
                    pushMessage.extra = eventTagSign.toJson()
                }
            }

            pushMessage.pubkey = user.pubkey
            // The event carried inside the push holds the cut notification text, not the full
            // message, re-encrypted with Nip04 to the same peer.
            it.value.content = if (notifyText.isNotEmpty()) Nip04.encrypt(
                notifyText,
                user.secretKey,
                it.value.tagPubkey
            ) else ""
            pushMessage.event = it.value.toJson()
            // Any event with a disappearing tag is marked as a burn-config push, whatever its own
            // kind.
            if (it.value.tagDisappearing != null) {
                pushMessage.kind = Event.Kind.BURN_CONFIG
            } else {
                pushMessage.kind = it.value.kind
            }

            FirebaseManager.sendMessage(pushMessage)
        }
    }
}

/**
 * Returns at once; the state change runs later on the shared database executor.
 */
fun updateSendState(
    eventId: String,
    state: MessageSendState
)
{
    // Queued on the database runner after the sent message's own save, so the message is found.
    DatabaseExecutor.executor.execute(RepoTask(ConversationRepo, eventId, state, null, 4))
}

/**
 * Builds the extra-info record for one peer or group from the stored room and its metadata. It
 * lets setter change it and publishes it through NostrClient, returning the resulting Event. The
 * default branch below is used both when there is no room and when the room's metadata lookup
 * fails. In that second case, tags already read for a private room stay on the record while the
 * room's flags are reset.
 */
fun updateUserExtraInfo(pubkey: String, setter: (MetaDataExternalInfo) -> Unit): Event {
    val externalInfo = MetaDataExternalInfo()
    val room = ConversationRoomRepo2.findRoom(pubkey)
    if (room != null) {
        externalInfo.isMute = room.isMute == true
        externalInfo.isSticky = room.isSticky == true
        externalInfo.isHide = room.isHide == true
        externalInfo.deletedMsgAt = room.deletedMsgAt ?: 0L
        externalInfo.lastReadedAt = room.lastReadedAt ?: 0L
        externalInfo.type = room.type ?: ConversationRoomType.PRIVATE.value
        externalInfo.chatting = room.chatting

        // without a stored metadata record the defaults below are sent instead
        val found = when (externalInfo.type) {
            ConversationRoomType.PRIVATE.value -> {
                // Any Throwable from the tag store is logged and swallowed, so the update goes out
                // without tags rather than failing.
                val tags = try {
                    ContactTagRepo.getTags(pubkey)
                } catch (e: Throwable) {
                    L.e(e)
                    if (MossSdk.isDebug) {
                        println("DBException: $e")
                    }
                    null
                }
                tags?.let {
                    externalInfo.tags = it
                }
                val userMetadata = UserMetadataRepo.findByPubkey(pubkey)

                if (userMetadata != null) {
                    externalInfo.alias = userMetadata.alias ?: ""
                    externalInfo.remark = userMetadata.remark ?: ""
                    true
                } else {
                    false
                }
            }

            // For a group the alias is always sent empty; only the remark and the two display
            // settings come from the group record.
            ConversationRoomType.PRIVATE_GROUP.value -> {
                val group = GroupMetadataRepo.getGroupMetadata(pubkey)
                if (group != null) {
                    externalInfo.saveToContacts = group.saveToContacts
                    externalInfo.onScreenNames = group.onScreenNames
                    externalInfo.remark = group.remark ?: ""
                    externalInfo.alias = ""
                    true
                } else {
                    false
                }
            }

            else -> {
                L.i("unknown type: ${externalInfo.type}")
                true
            }
        }

        if (found) {
            setter(externalInfo)
            return NostrClient.updateUserMetaDataExtraInfo(pubkey, externalInfo)
        }
    }

    // Default record: visible, unmuted, not sticky, chatting and typed as private, even when the
    // room was a group whose metadata was missing.
    externalInfo.isMute = false
    externalInfo.isSticky = false
    externalInfo.isHide = false
    externalInfo.deletedMsgAt = 0L
    externalInfo.lastReadedAt = 0L
    externalInfo.chatting = true
    externalInfo.type = ConversationRoomType.PRIVATE.value
    // Alias and remark come from user metadata when present; otherwise they keep
    // MetaDataExternalInfo's own defaults.
    val userMetadata = UserMetadataRepo.findByPubkey(pubkey)
    if (userMetadata != null) {
        externalInfo.alias = userMetadata.alias ?: ""
        externalInfo.remark = userMetadata.remark ?: ""
    }
    setter(externalInfo)
    return NostrClient.updateUserMetaDataExtraInfo(pubkey, externalInfo)
}

/**
 * Mirrors a room's flags to its stored and remote extra-info; sendDirectMessage calls it when a
 * hidden or non-chatting room is reopened by a newer message.
 */
fun syncRoomExtraInfo(room: ConversationRoom,pub: String)
{
    val externalInfo = MetaDataExternalInfo()
    externalInfo.chatting = room.chatting
    externalInfo.type = room.type ?: ConversationRoomType.PRIVATE.value
    externalInfo.isMute = room.isMute == true
    externalInfo.isSticky = room.isSticky == true
    externalInfo.isHide = room.isHide == true
    externalInfo.deletedMsgAt = room.deletedMsgAt ?: 0L
    externalInfo.lastReadedAt = room.lastReadedAt ?: 0L
    // The local save is queued at once and the remote update sent after it, off the caller's
    // thread. The caller returns before either finishes. A private or group room's update carries
    // its stored alias, remark, tags and group settings, which updateMetadataExtraInfo fills in (a
    // private room's flags too, as stored after its wait; of its syncs still waiting, the latest).
    if (room.type == ConversationRoomType.PRIVATE.value) pendingRoomSyncs[pub] = externalInfo
    // A fresh scope is made for each call instead of the shared scope, so cancelling the shared
    // scope does not stop this save.
    CoroutineScope(Dispatchers.IO).launch {
        ConversationRoomRepo2.saveRoom(room)
        if (room.type == ConversationRoomType.PRIVATE.value || room.type == ConversationRoomType.PRIVATE_GROUP.value) {
            updateMetadataExtraInfo(pub, room, externalInfo)
        } else {
            NostrClient.updateUserMetaDataExtraInfo(pub, externalInfo)
        }
    }
}

/**
 * Maps a transfer or red-packet message body to push wallet info. For a transfer the status picks
 * the wallet type string, for example ACCEPTED gives "transfer_claim". An unknown status gives an
 * empty type, and red packets always have an empty type. Other message types and bodies that fail
 * to parse give null.
 */
fun buildWalletInfo(msgType: Int, content: String): WalletInfo? {
    if (msgType == MessageType.TRANSFER.value) {
        val transferMessage = try {
            MoshiUtil.moshiBuild.adapter(TransferMessage::class.java)
                .fromJson(content)
        } catch (e: Exception) {
            L.e(e)
            null
        }
        return transferMessage?.let {
            val type = when (transferMessage.status) {
                TransferStatus.PENDING.value -> "transfer"
                TransferStatus.ACCEPTED.value -> "transfer_claim"
                TransferStatus.REJECTED.value -> "transfer_refund"
                TransferStatus.EXPIRED.value -> "transfer_timeout"
                else -> ""
            }
            WalletInfo(
                transferMessage.orderId,
                type,
                transferMessage.from,
                transferMessage.to,
                transferMessage.note
            )
        }
    } else if (msgType == MessageType.RED_PACKET_RANDOM.value || msgType == MessageType.RED_PACKET.value) {
        val redPacketMessage = try {
            MoshiUtil.moshiBuild.adapter(RedPacketMessage::class.java)
                .fromJson(content)
        } catch (e: Exception) {
            L.e(e)
            null
        }
        return redPacketMessage?.let {
            WalletInfo(
                redPacketMessage.orderId,
                "",
                redPacketMessage.from,
                redPacketMessage.to,
                redPacketMessage.note
            )
        }
    }
    return null
}

/**
 * Only for a disappearing conversation whose event carries a ttl tag: that same number becomes
 * both the conversation's burnAt and the extra's ttl. Otherwise nothing changes.
 */
fun applyBurnTtl(extra: MessageExtra, conv: Conversation, event: Event) {
    if (conv.isDisappearing) {
        event.tagTtl?.let {
            conv.burnAt = it.toLong()
            extra.ttl = it.toLong()
        }
    }
}

/**
 * Returns at once for image messages; their save finishes later on an IO coroutine.
 */
fun saveMessage(conv: Conversation)
{
    // Image messages whose author is not the room peer have their image cached before the save;
    // every other message is saved directly.
    if ((conv.pubkey != conv.chatId) && (conv.type != null && conv.type == MessageType.IMAGE.value))
    {
        CoroutineScope(Dispatchers.IO).launch {
            conversationUpdate(conv)
        }
    }else{
        ConversationRepo.saveConversation(conv, false)
    }
}

/**
 * Only an accepted relationship becomes a contact. The contact is whichever end of the
 * relationship is not the current user, and its pending application is marked read before the
 * save.
 */
fun addContactFromRelationship(
    relation: ContactRelationship,
    currentUser: User
) {
    if (relation.state == RelationShipState.ACCEPT.value) {
        val contact = Contact().apply {
            pubkey = if (relation.sourceKey == currentUser.pubkey) {
                relation.targetKey
            } else {
                relation.sourceKey
            }
            type = relation.type
        }
        UnreadApplyManager.markReadById(contact.pubkey)
        ContactRepo.saveContact(contact)
    }
}

/**
 * Turns an event plus its already-decrypted text into a Conversation and returns it with the
 * message type that was actually used. A disappearing-setting event is rewritten as a BURN_STATE
 * message whose plaintext is a localized tip instead of the decrypted text. Per-type extras are
 * then built from the event's extra JSON, with file names and video covers decrypted for direct
 * messages and the burn ttl applied.
 */
fun buildConversation(
    event: Event,
    decryptContent: String,
    chatRoomId: String?,
    state: MessageSendState,
    receiver: User,
    tempId: String?,
    ): Pair<Int, Conversation>
{
    // A missing message-type tag is treated as text.
    var msgType = (event.messageType ?: MessageType.TEXT.value.toString()).toInt()
    val content = event.tagDisappearing?.let {
        val eventType = MessageType.BURN_STATE.value
        // The tip is "self" only when the stored group member for this room and author matches the
        // receiver. With no member record, the "other" tip is used with an empty name.
        val burnStatus = GroupMemberRepo.getMemberDto(
            chatRoomId.orEmpty(),
            event.pubkey
        )
        // Only a value equal to BurnState.OPEN selects an enabled tip; every other value selects a
        // disabled tip. The ttl shown is the third element of TimeUtils.parseTTL's result.
        val content =
            if (event.tagDisappearing.equals(BurnState.OPEN.value)) {
                if (receiver.pubkey == burnStatus?.pubkey) {
                    getStr(R.string.chat_disappear_msg_chat_page_self_enabled_tip, TimeUtils.parseTTL(event.tagDisappearingTtl?.toLong()).third)
                } else {
                    getStr(R.string.chat_disappear_msg_chat_page_other_enabled_tip,
                        burnStatus?.getShowName(burnStatus.pubkey).orEmpty(),
                        TimeUtils.parseTTL(event.tagDisappearingTtl?.toLong()).third)
                }
            } else {
                if (receiver.pubkey == burnStatus?.pubkey) {
                    getStr(R.string.chat_disappear_msg_chat_page_self_disabled_tip)
                } else {
                    getStr(R.string.chat_disappear_msg_chat_page_other_disabled_tip,
                        burnStatus?.getShowName(burnStatus.pubkey).orEmpty())
                }
            }
        msgType = eventType
        content
    } ?: decryptContent
    // A non-blank replace tag overrides the author as the stored sender.
    val from = if (event.tagReplace.isNullOrBlank()) {
        event.pubkey
    } else {
        event.tagReplace
    }
    val conv = Conversation()
    var duration: Long? = null
    conv.id = event.id
    conv.pubkey = from
    conv.kind = event.kind
    conv.tags = event.tags.toJson()
    // content keeps the event's raw content, while plaintext holds the decrypted text or the burn
    // tip.
    conv.content = event.content
    conv.plaintext = content
    conv.chatId = chatRoomId
    conv.type = msgType
    conv.state = state.value
    conv.createdAt = event.createdAt
    conv.parentId = event.quoteId
    conv.tempId = tempId
    // A null result from isTagBurn counts as not disappearing.
    conv.isDisappearing = event.isTagBurn() == true

    when (msgType) {
        // A voice message always gets an extra; the duration stays null when the event has no
        // extra or it fails to parse.
        MessageType.VOICE.value -> {
            event.messageExtra?.let {
                try {
                    MoshiUtil.moshiBuild.adapter(MessageExtra::class.java).fromJson(it)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            }?.let {
                duration = it.duration
            }
            VoiceExtra(
                false,
                duration
            ).apply {
                applyBurnTtl(this, conv, event)
                conv.extra = this.toJson()
            }
        }

        // With no parsable extra a file message is saved without one. The local path is looked up
        // by the message's plaintext.
        MessageType.FILE.value -> {
            val extra = event.messageExtra?.let {
                try {
                    MoshiUtil.moshiBuild.adapter(MessageExtra::class.java).fromJson(it)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            }
            extra?.apply {
                val encryptedName = this.fileName
                if (encryptedName != null && event.isDirectMessage()) {
                    // The name was encrypted between the two chat members, so the key partner is
                    // the peer: the tagged recipient when the receiver wrote the event, else the
                    // author.
                    val decodePubKey = if (receiver.pubkey == event.pubkey) {
                        event.tagPubkey
                    } else {
                        event.pubkey
                    }
                    this.fileName =
                        Nip04.decrypt(encryptedName, receiver.secretKey, decodePubKey)
                }
                this.localUri = FileCache.getLocalPath(content)
                applyBurnTtl(this, conv, event)
                conv.extra = this.toJson()
            }
        }

        // Both elvis branches yield Unit so this branch is a statement whether or not the extra
        // parses. The cover is decrypted with the same peer rule as file names.
        MessageType.VIDEO.value -> {
            event.messageExtra?.let { extra ->
                try {
                    MoshiUtil.moshiBuild.adapter(MessageExtra::class.java).fromJson(extra)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }?.apply {
                    val encryptedCover = this.cover
                    if (encryptedCover != null && event.isDirectMessage()) {
                        val decodePubKey = if (receiver.pubkey == event.pubkey) {
                            event.tagPubkey
                        } else {
                            event.pubkey
                        }
                        this.cover =
                            Nip04.decrypt(
                                encryptedCover,
                                receiver.secretKey,
                                decodePubKey
                            )
                    }
                    applyBurnTtl(this, conv, event)
                    conv.extra = this.toJson()
                } ?: Unit
            } ?: Unit
        }

        // The stored extra carries only the transfer status and the event's i tag; the event's own
        // extra JSON is not kept.
        MessageType.TRANSFER.value -> {
            val transferMessage = try {
                MoshiUtil.moshiBuild.adapter(TransferMessage::class.java).fromJson(content)
            } catch (e: Exception) {
                L.e(e)
                null
            }
            transferMessage?.run {
                MessageExtra(
                    wallet = this.status,
                    transferId = event.tagI
                ).apply {
                    applyBurnTtl(this, conv, event)
                    conv.extra = this.toJson()
                }
            }
        }

        // A notice is marked deleted at its own creation time when it is an expired transfer the
        // receiver did not send. The same happens for an accepted red packet where the receiver is
        // neither sender nor recipient. All other notices keep no deletion time.
        MessageType.GROUP_NOTIFICATION.value -> {
            val deleteConv =
                try {
                    MoshiUtil.moshiBuild.adapter(TransferExpiredMessage::class.java)
                        .fromJson(content)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            when {
                (deleteConv?.type
                    == GroupNotificationType.WALLET_TRANSFER_EXPIRED.value &&
                        deleteConv.info.from != receiver.pubkey) ||
                        (deleteConv?.type == GroupNotificationType.WALLET_RED_PACKET_ACCEPTED.value &&
                            deleteConv.info.from != receiver.pubkey &&
                            deleteConv.info.to != receiver.pubkey) -> {
                    conv.deletedAt = conv.createdAt
                }
            }
            // Missing or unparsable extra JSON becomes an empty MessageExtra, so every group
            // notice ends up with an extra.
            val messageExtra = if (event.messageExtra != null) {
                try {
                    MoshiUtil.moshiBuild.adapter(MessageExtra::class.java)
                            .fromJson(event.messageExtra) ?: MessageExtra()

                } catch (e: Exception) {
                    L.e(e)
                    MessageExtra()
                }
            } else {
                MessageExtra()
            }
            messageExtra.apply {
                applyBurnTtl(this, conv, event)
                conv.extra = this.toJson()
            }
        }

        // Only the red packet's status is kept in the extra; an unparsable body leaves the extra
        // null.
        MessageType.RED_PACKET_RANDOM.value, MessageType.RED_PACKET.value -> {
            val message =
                try {
                    MoshiUtil.moshiBuild.adapter(RedPacketMessage::class.java)
                            .fromJson(content)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            message?.apply {
                val messageExtra = MessageExtra(wallet = this.status)
                messageExtra.apply {
                    applyBurnTtl(this, conv, event)
                    conv.extra = this.toJson()
                }
            } ?: Unit
        }

        else -> {
            // Text and any other type, including the BURN_STATE type set above, land here.
            // Example: a disappearing-setting event with no ttl tag gets duration 1.
            if (conv.isDisappearing) {
                event.tagTtl?.let {
                    conv.burnAt = it.toLong()
                    duration = it.toLong()
                }
            }

            if (event.tagDisappearing != null) {
                duration = (event.tagDisappearingTtl ?: "1").toLong()
            }

            val messageExtra = event.messageExtra
            // When the event has extra JSON, the ttl is written into it as "ttl" and every other
            // key is kept. Without it, a new MessageExtra holding only the ttl is stored.
            if (messageExtra != null) {
                val jsonObject = JSONObject(messageExtra)
                duration?.let {
                    jsonObject.put("ttl", it)
                }
                conv.extra = jsonObject.toString()
            } else if (duration != null) {
                conv.extra = MessageExtra(ttl = duration).toJson()
            }
        }
    }
    return Pair(msgType, conv)
}

//limit notification content
fun limitNotificationContent(msgType: Int,
                                     notificationText: String ): Pair<String,Boolean>
{
    var decodeString = notificationText
    val notificationContentLimit = RemoteConfigUtils.getChatConfig().notificationContentLimit
    if (msgType == MessageType.TEXT.value &&
        notificationText.length > notificationContentLimit
    ) {
        decodeString = notificationText.substring(0, notificationContentLimit)
        return Pair(decodeString,false)
    }
    return Pair(decodeString,true)
}

/**
 * Same cut as limitNotificationContent, with "..." added. Example: limit 10 and a 15-character
 * text give 13 characters.
 */
fun truncateNotifyText(msgType: Int, text: String): String {
    val notificationContentLimit = RemoteConfigUtils.getChatConfig().notificationContentLimit
    if (msgType == MessageType.TEXT.value && text.length > notificationContentLimit) {
        return text.substring(0, notificationContentLimit) + "..."
    }
    return text
}

/**
 * Shared official-account articles show their title and shared accounts their name. When the extra
 * is missing or its JSON fails to parse, the given text is used.
 */
fun resolveShareTitle(msgType: Int, text: String, messageExtra: MessageExtra?): String {
    if (msgType == MessageType.OFFICIAL_ACCOUNT_ARTICLE.value) {
        val info = messageExtra?.articleInfo?.let {
            try {
                MoshiUtil.moshiBuild.adapter(OfficeAccountArticleShareInfo::class.java)
                            .fromJson(it)
            } catch (e: Exception) {
                L.e(e)
                null
            }
        }
        info?.let { return it.title }
    } else if (msgType == MessageType.OFFICIAL_ACCOUNT.value) {
        val info = messageExtra?.accountInfo?.let {
            try {
                MoshiUtil.moshiBuild.adapter(OfficeAccountShareInfo::class.java)
                        .fromJson(it)
            } catch (e: Exception) {
                L.e(e)
                null
            }
        }
        info?.let { return it.name }
    }
    return text
}

/**
 * Returns before the room exists, since the room check and creation run on the shared IO scope.
 * relayType is used as the room type for a new room.
 */
fun dispatchEvent(
    relayType:Int,
    event: Event,
    user: User
)
{
    if (scope == null) {
        scope = CoroutineScope(Dispatchers.IO)
    }
    scope?.launch {
        handleMessageCoroutine(relayType,event,user)
    }

}

/**
 * Stores a peer's disappearing-message setting on the room's metadata. The setting is
 * Nip44v2-encrypted between the two members. The bar fields record the setting's type and ttl plus
 * the event's time and id. Events of other kinds, failed decryption or unparsable JSON change
 * nothing.
 */
fun handleBurnConfig(user: User, event: Event)
{
    if (event.kind == Event.Kind.BURN_CONFIG) {
        // For a self-authored event the peer is the p tag, else the author; that peer is both the
        // decryption partner and the room id.
        val tagPubkey = if (event.pubkey == user.pubkey) event.tagP else event.pubkey
        val content = Nip44v2.decrypt(
            event.content,
            user.secretKey,
            tagPubkey
        )
        if (content != null) {
            val config = try {
                MoshiUtil.moshiBuild.adapter(BurnTTLConfig::class.java)
                        .fromJson(content)
            } catch (e: Exception) {
                L.e(e)
                null
            }
            config?.let { it ->
                val roomId = tagPubkey
                ConversationRoomRepo.updateRoomMetadata(ConversationRoomMetadata().apply {
                    id = roomId
                    barType = it.type
                    barTTL = it.ttl
                    barCreatedAt = event.createdAt
                    barEventId = event.id
                })
            }
        }
    }
}


/**
 * Handles call events authored by MossSdk.sessionToken and drops all others. For kinds 104 and
 * 1404 the user must be among the p tags, and the event is re-authored as the extra's caller and
 * stored as a direct message in the callee's room. For kinds 1004 and 1405 it needs an id tag and
 * is re-authored as kind 3042 and stored as a group message. The invite flag is passed on as
 * giftWrapSaved.
 */
fun handleCallEvent(user: User, event: Event, invite:Boolean)
{
    if (event.pubkey == MossSdk.sessionToken) {
        if (event.kind == 104 || event.kind == 1404) {
            val tagPs = event.tagPs
            if (tagPs.contains(user.pubkey)) {
                // The callee is the last p tag that is not the user; with no such tag nothing is
                // stored.
                val callee = tagPs.lastOrNull {
                    it != user.pubkey
                } ?: ""
                if(callee.isNotEmpty()) {
                    val extra = event.messageExtra?.let {
                        try {
                            MoshiUtil.moshiBuild.adapter(MessageExtra::class.java).fromJson(it)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }
                    }
                    extra?.caller?.let {
                        // The plaintext passed is empty, so buildConversation gets no decrypted
                        // text for this event.
                        sendDirectMessage(
                            Event(
                                event.id,
                                it,
                                event.createdAt,
                                4,
                                event.tags,
                                event.content
                            ), MessageSendState.SUCCESS, user, callee,
                            "", null, false, invite
                        )
                    }
                }
            }
        } else if (event.kind == 1004 || event.kind == 1405) {
            if (event.tagId != null) {
                val extra = event.messageExtra?.let {
                    try {
                        MoshiUtil.moshiBuild.adapter(MessageExtra::class.java).fromJson(it)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                }
                extra?.apply {
                    caller?.let {
                        handleDecryptedEvent(
                            event.id,
                            Event(
                                event.id,
                                it,
                                event.createdAt,
                                3042,
                                event.tags,
                                event.content
                            ),user,false,invite
                        )
                    }
                }
            }
        }
    }
}

/**
 * saveGiftWrap picks the gift-wrap save path; otherwise the conversation is posted with the
 * giftWrapSaved flag. A contact card from someone else also queues a profile fetch for the shared
 * key.
 */
fun saveAndNotifyConversation(
    user: User,
    result: Pair<Int, Conversation>,
    decryptContent: String,
    sound: Boolean,
    giftWrapSaved: Boolean,
    saveGiftWrap: Boolean
) {
    val (msgType, conversation) = result
    if (saveGiftWrap) {
        ConversationRepo.saveGiftWrapConversation(conversation)
    } else {
        ConversationRepo.postConversation(ConversationRepo, conversation, giftWrapSaved)
    }

    if (msgType == MessageType.CONTACT_CARD.value &&
        user.pubkey != conversation.pubkey
    ) {
        // Only a card whose text decodes from a nostr npub URI to hex triggers the fetch; the
        // fetch runs on its own IO coroutine.
        EncodingUtils.npubNostrUriToNpubHex(decryptContent)?.let {
            val pubkeys = listOf(it)
            CoroutineScope(Dispatchers.IO).launch {
                updateUserProfile(pubkeys, false, null) {}
            }
        }
    }
}

/**
 * Records deletion requests from kind 5 events. One e tag is recorded at once even when that
 * message is not stored locally. With several e tags, only those whose messages are already stored
 * are recorded. An event with no e tags records nothing.
 */
fun handleDeleteEvent(event: Event) {
    if (event.kind == 5) {
        val deleteEvents = event.tagEs
        if (deleteEvents.count() == 1) {
            val deleteEvent = DeletedEvent().apply {
                this.id = deleteEvents.first()
                this.createdAt = event.createdAt
            }
            DeletedEventRepo.insert(deleteEvent)
        } else {
            deleteEvents.forEach { it ->
                val con = ConversationRepo.findConversation(it)
                con?.run {
                    val deleteEvent = DeletedEvent().apply {
                        this.id = it
                        this.createdAt = event.createdAt
                    }
                    DeletedEventRepo.insert(deleteEvent)
                }
            }
        }
    }
}

/**
 * Handles an event this user sent: it is kept in eventMap for pushSentMessage, decrypted with the
 * peer's key and stored without sound and outside the gift-wrap path.
 */
fun handleSentEvent(
    user: User,
    event: Event,
    state: MessageSendState,
    tempId: String?
) {
    eventMap[event.id] = event

    val chatRoomId = if (user.pubkey == event.pubkey) {
        event.tagPubkey
    } else {
        event.pubkey
    }
    val content = Nip04.decrypt(
        event.content,
        user.secretKey,
        chatRoomId
    )

    sendDirectMessage(
        event,
        state,
        user,
        chatRoomId,
        content,
        tempId,
        sound = false,
        saveGiftWrap = false
    )
}

/**
 * Does nothing unless the event is a direct message. It saves the built conversation and then,
 * only when the peer is a saved contact, makes sure the peer's room is visible. It creates the
 * room when missing. It reopens it when hidden or not chatting, unless the user has blocked the
 * peer.
 */
fun sendDirectMessage(
    event: Event,
    state: MessageSendState,
    receiver: User,
    chatRoomId: String,
    content: String,
    tempId: String?,
    sound: Boolean,
    giftWrapSaved: Boolean = false,
    saveGiftWrap: Boolean = false
) {
    if (event.isDirectMessage()) {
        val conversations = buildConversation(
            event,
            content,
            chatRoomId,
            state,
            receiver,
            tempId
        )
        saveAndNotifyConversation(
            receiver,
            conversations,
            content,
            sound,
            giftWrapSaved,
            saveGiftWrap
        )
        // A failing contact query is logged and treated as "not a contact", so the message is
        // still saved but the room is left alone.
        val contact: Contact? = try {
            ContactRepo.queryContact(chatRoomId)
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                println("DBException: $e")
            }
            null
        }
        contact?.let {
            val chatRoomRepo = ConversationRoomRepo2
            val receiveConversation = chatRoomRepo.findRoom(chatRoomId)

            if (receiveConversation == null) {
                // 联系人没有在最近会话中找到
                val chatroom = ConversationRoom()
                chatroom.id = chatRoomId
                chatroom.type = ConversationRoomType.PRIVATE.value
                chatroom.isMute = false
                chatroom.isSticky = false
                chatroom.isHide = false
                chatroom.hideAt = 0L
                chatroom.deletedMsgAt = 0L
                chatroom.lastReadedAt = 0L
                chatroom.chatting = true
                chatroom.createdAt = 0L
                chatRoomRepo.saveRoom(chatroom)
            } else {
                //最近会话中已存在 则判断是否隐藏或者
                if (!(receiveConversation.isHide != true && receiveConversation.chatting)) {

                    val relationship =
                        ContactRelationshipRepository
                            .findRelationship(
                                receiver.pubkey,
                                chatRoomId
                            )
                    if (relationship?.blocked != true) {
                        receiveConversation.isHide = false
                        receiveConversation.chatting = true
                        // Only a message newer than the room's delete mark reopens it. Example:
                        // deletedMsgAt 500 and createdAt 600 save and sync the room. With
                        // createdAt 400 the flags change only on this in-memory object and are
                        // never saved.
                        if ((conversations.second.createdAt ?: 0L) > (receiveConversation.deletedMsgAt ?: 0L)) {
                            syncRoomExtraInfo(receiveConversation,chatRoomId)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opens a group gift wrap and returns the inner event, or null on any failure. The wrap's content
 * is Nip44v2-decrypted with the group private key against the wrap author to give a sealed event.
 * Its content is decrypted again with the same key against the seal author to give the inner
 * event, which is then stored through handleDecryptedEvent. The key is genPriKey when given, else
 * the group key stored under the wrap's p tag.
 */
fun unwrap(
    event: Event,
    receiver: User,
    sound: Boolean = false,
    invite: Boolean = false,
    genPriKey: GroupKey? = null,
): Event? {

    // Any other kind, and any inner kind outside the four listed, returns null before any
    // decryption.
    if (event.kind != Event.Kind.GIFT_WARP) {
        return null
    }
    L.i(event.toJson())
    var result : Event? = null
    when (event.tagKind) {
        "3042", "3048", "3049", "3050" -> {
        }
        else -> {
            L.e("不支持对应的kind ${event.tags}")
            return result
        }
    }


    val chatRoomId = event.tagPubkey
    when {
        // A passed key with no private key returns null without falling back to the stored key.
        genPriKey != null -> {
            val privkey = genPriKey.privkey
            if (privkey != null) {
                val dbBytes = Nip44v2.decrypt(
                    event.content,
                    privkey,
                    event.pubkey
                )
                if (dbBytes != null) {
                    val dbIntermediateRumor = try {
                        MoshiUtil.moshiBuild.adapter(Event::class.java)
                            .fromJson(dbBytes)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    if (dbIntermediateRumor != null) {
                        val dbSealedRumorBytes = Nip44v2.decrypt(
                            dbIntermediateRumor.content,
                            privkey,
                            dbIntermediateRumor.pubkey
                        )
                        result = if (dbSealedRumorBytes != null) {
                            try {
                                MoshiUtil.moshiBuild.adapter(Event::class.java)
                                    .fromJson(dbSealedRumorBytes)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        } else {
                            null
                        }
                        if (result != null) {
                            handleDecryptedEvent(event.id,result,receiver,sound,invite)
                        }
                    }
                }
            }

            return result
        }
        else -> {
            val genPubKeyWithPri = GroupKeyRepo.findByPubKey(chatRoomId)
            if (genPubKeyWithPri != null) {
                val privkey = genPubKeyWithPri.privkey
                val dbBytes = privkey?.let { it ->
                    Nip44v2.decrypt(
                        event.content,
                        it,
                        event.pubkey
                    )
                }
                if (privkey != null && dbBytes != null) {
                    val dbIntermediateRumor = try {
                        MoshiUtil.moshiBuild.adapter(Event::class.java)
                            .fromJson(dbBytes)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    if (dbIntermediateRumor != null) {
                        val dbSealedRumorBytes = Nip44v2.decrypt(
                            dbIntermediateRumor.content,
                            privkey,
                            dbIntermediateRumor.pubkey
                        )
                        result =  if (dbSealedRumorBytes != null) {
                            try {
                                MoshiUtil.moshiBuild.adapter(Event::class.java)
                                    .fromJson(dbSealedRumorBytes)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                        } else {
                            null
                        }
                        if (result != null) {
                            handleDecryptedEvent(event.id,result,receiver,sound,invite)
                            return result
                        }

                    }
                }
            }
            L.e("genPubKey not found $chatRoomId")
            return result
        }
    }
}

/**
 * Stores one decrypted group message for the room named by its id tag. It links the inner id to
 * the wrapper id, bumps the group's mention time when the receiver is mentioned, saves the
 * conversation and reopens the room for messages newer than its delete and hide marks. The inner
 * content is already plain text, so it is used as the plaintext directly.
 */
private fun handleDecryptedEvent(
    parentEventId:String,
    groupEvent: Event,
    receiver: User,
    sound: Boolean,
    giftWrapSaved: Boolean
)
{
    val chatRoomId = groupEvent.tagId
    val messageInfo = groupEvent.messageExtra?.let {
        try {
            MoshiUtil.moshiBuild
                .adapter(MessageExtra::class.java)
                .fromJson(it)
        }
        catch (e: Exception) {
            // Unparsable extra JSON is logged and treated as no mentions.
            L.e(e)
            null
        }
    }
    //判断是否 @ 了自己
    val writeMentionMe = messageInfo?.let {
        (it.mentionAll == true && receiver.pubkey != groupEvent.pubkey) ||
                (it.mentions?.contains(receiver.pubkey) == true)
    } ?: false
    // The wrapper private key is stored empty, and the record is inserted before the message
    // itself is saved.
    val groupExtension = GroupMessageExtension()
    groupExtension.rumorId = groupEvent.id
    groupExtension.giftWrapperId = parentEventId
    groupExtension.wrapperPrivateKey =""
    GroupMessageExtensionRepo.insert(groupExtension)
    if (writeMentionMe) {
        GroupMetadataRepo.update(chatRoomId.orEmpty(), groupEvent.createdAt)
    }
    saveAndNotifyConversation(
        receiver,
        buildConversation(groupEvent, groupEvent.content, chatRoomId, MessageSendState.SUCCESS, receiver, null),
        groupEvent.content,
        sound,
        giftWrapSaved,
        false
    )
    val hideChatroom = ConversationRoomRepo2.findRoom(chatRoomId)
    // Each mark is compared on its own, and a missing room counts as 0. Example: deletedMsgAt 500,
    // hideAt 700 and a message at 600 turn chatting on but leave the room hidden.
    if (groupEvent.createdAt > (hideChatroom?.deletedMsgAt ?: 0L)) {
        ConversationRoomRepo2.updateChatting(
            true,
            chatRoomId.orEmpty()
        )
    }
    if (groupEvent.createdAt > (hideChatroom?.hideAt ?: 0L)) {
        ConversationRoomRepo2.updateHide(
            false,
            chatRoomId.orEmpty()
        )
    }


}

/**
 * Applies the user's own extra-info record for one peer or group, of the same MetaDataExternalInfo
 * shape updateUserExtraInfo builds. Only records the user wrote are used, decrypted with the
 * user's own key pair. Any exception in the whole body is logged and the event is dropped.
 */
fun saveUserMetadataExtra(
    user: User,
    event: Event,
    giftWrapSaved: Boolean
)
{
    try {
        if (event.kind == Event.Kind.MOSS_USER_METADATA_EXTRA_INFO) {
            val isSelf = user.pubkey == event.pubkey
            val tagPubkey = event.tagPubkey
            if (isSelf) {
                L.d("saveMossUserMetadataExtraInfo $tagPubkey ${event.pubkey}")
                val decodeString =
                    Nip44v2.decrypt(
                        event.content,
                        user.secretKey,
                        user.pubkey
                    )
                val externalInfo = if (decodeString != null) {
                    try {
                        MoshiUtil.moshiBuild.adapter(MetaDataExternalInfo::class.java)
                            .fromJson(decodeString)
                    }
                    catch (e: Exception) {
                        L.e(e)
                        null
                    }
                } else {
                    null
                }
                externalInfo?.run {
                    // For a private room the remark is saved and the tags are replaced: old tags
                    // are deleted before the new ones are stored.
                    if (this.type == ConversationRoomType.PRIVATE.value) {
                        UserMetadataRepo.saveRemark(tagPubkey, this)
                        ContactTagRepo.deleteTag(tagPubkey)
                        ContactTagRepo.saveTags(tagPubkey, this)
                    }
                    val newRoom = ConversationRoom().apply {
                        id = tagPubkey
                        type = this@run.type
                        isMute = this@run.isMute
                        isSticky = this@run.isSticky
                        isHide = this@run.isHide
                        // A hidden room gets the event's time as its hide time, so only later
                        // messages unhide it through handleDecryptedEvent.
                        hideAt = if (this@run.isHide) {
                            event.createdAt
                        } else 0L
                        deletedMsgAt = this@run.deletedMsgAt
                        lastReadedAt = this@run.lastReadedAt
                        createdAt = event.createdAt
                        chatting = this@run.chatting
                    }
                    // Private rooms always use saveRoom. Other types use updateRoom when
                    // giftWrapSaved is set and saveRoom otherwise.
                    if (this.type == ConversationRoomType.PRIVATE.value) {
                        ConversationRoomRepo2.saveRoom(newRoom)
                    } else if (giftWrapSaved)
                    {
                        ConversationRoomRepo2.updateRoom(newRoom)
                    } else {
                        ConversationRoomRepo2.saveRoom(newRoom)
                    }

                    if (this.type == ConversationRoomType.PRIVATE_GROUP.value) {
                        //保存群配置信息
                        GroupMetadataRepo.saveOrUpdateMetadata(
                            tagPubkey,
                            this.saveToContacts,
                            this.onScreenNames,
                            this.remark
                        )
                    }
                }

            }
        }
    } catch (e: Exception) {
        L.e(e)
    }
}

/**
 * Stores a direct message from a peer; events authored by MossSdk.sessionToken are skipped here.
 * Friend-greeting messages are posted as GREETING conversations without touching rooms or
 * contacts. Every other message goes through sendDirectMessage. Any exception during decryption or
 * saving is logged and the message is dropped.
 */
fun handleIncomingMessage(
    event: Event,
    user: User,
    sound: Boolean = false,
    giftWrapSaved: Boolean = false,
    saveGiftWrap: Boolean = false,
) {
    if (event.isDirectMessage()) {
        if (event.pubkey != MossSdk.sessionToken) {
            L.d(event.toJson())
            val chatRoomId = if (user.pubkey == event.pubkey) {
                event.tagPubkey
            } else {
                event.pubkey
            }
            try {
                val content = Nip04.decrypt(
                    event.content,
                    user.secretKey,
                    chatRoomId
                )
                if (!event.isTagFriendGreeting()) {
                    sendDirectMessage(
                        event,
                        MessageSendState.SUCCESS,
                        user,
                        chatRoomId,
                        content,
                        null,
                        sound,
                        giftWrapSaved,
                        saveGiftWrap
                    )
                } else {
                    val (_, conversation) = buildConversation(
                        event,
                        content,
                        chatRoomId,
                        MessageSendState.SUCCESS,
                        user,
                        null
                    )
                    conversation.type = MessageType.GREETING.value
                    L.i(conversation.toJson())
                    ConversationRepo
                        .postConversation(ConversationRepo, conversation, giftWrapSaved)
                }
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }
}

/**
 * Applies a friendship event to local state. The payload is Nip44v2-decrypted with the peer's key
 * and stored as a relationship from author to tagged key. On accept it adds the contact, adds two
 * local hint messages and, for the receiving side, opens the room. On a self-sent apply it may add
 * the contact early. Whatever the state, any earlier relationship sync job is cancelled and a new
 * one is started.
 */
fun handleRelationship(
    user: User,
    event: Event,
    sound: Boolean
)
{


    if (event.kind == Event.Kind.MOSS_FRIENDSHIP) {
        L.i(event.toJson())
        val isSender = user.pubkey == event.pubkey
        val chatRoomId = if (isSender) {
            event.tagPubkey
        } else {
            event.pubkey
        }
        val content = Nip44v2.decrypt(
            event.content,
            user.secretKey,
            chatRoomId
        )
        if (content != null) {

            val relationPayload = try {
                MoshiUtil.moshiBuild.adapter(RelationShip::class.java)
                            .fromJson(content)
            } catch (e: Exception) {
                L.e(e)
                null
            }

            if (relationPayload != null){

                ContactRelationshipRepository
                    .findRelationship(event.pubkey, event.tagPubkey)

                val newRelationship = ContactRelationship().apply {
                    sourceKey = event.pubkey
                    targetKey = event.tagPubkey
                    type = FriendType.MOSS.value
                    state = relationPayload.state
                    text = relationPayload.text
                    deleted = relationPayload.deleted
                    stateTime = relationPayload.stateTime
                    deletedTime = relationPayload.deletedTime
                    blocked = relationPayload.blocked
                    blockedTime = relationPayload.blockedTime
                }

                // 保存更新后的关系
                ContactRelationshipRepository.saveRelationship(newRelationship,user.pubkey)
                val messageTime = relationPayload.stateTime

                // An accepted state adds the contact only when it is missing; a failed contact
                // query counts as missing.
                if (relationPayload.state == RelationShipState.ACCEPT.value) {
                    val contact: Contact? = try {
                        ContactRepo.queryContact(chatRoomId)
                    } catch (e: Throwable) {
                        L.e(e)
                        if (MossSdk.isDebug) {
                            println("DBException: $e")
                        }
                        null
                    }
                    if(contact==null){
                        addContactFromRelationship(newRelationship, user)
                    }

                    val greetingType = MessageType.GREETING_HINT.value
                    // Each hint is added at most once per room, checked by looking for a stored
                    // message of that type.
                    if (ConversationRepo.findByType(chatRoomId, greetingType) == null) {
                        val txt  = getStr(R.string.chat_single_content_new_added_greetings_sector)
                        val tags = listOf(
                            listOf("p", chatRoomId),
                            listOf(TagType.MESSAGE_TYPE.value, greetingType.toString())
                        )
                        // The id is derived from the room, time, kind, tags and empty content, so
                        // equal inputs give the same id. The hint is placed one unit before
                        // stateTime so it sorts first. Example: stateTime 1000 puts the greeting
                        // hint at 999 and the start hint at 1000.
                        val eventId64 = Event.generateId(
                            chatRoomId,
                            (messageTime - 1),
                            4,
                            tags,
                            ""
                        )
                        val id = Hex.encode(eventId64)
                        val notificationEvent = Event(
                            id,
                            chatRoomId,
                            (messageTime - 1),
                            4,
                            tags,
                            txt,
                            ""
                        )
                        sendDirectMessage(
                            notificationEvent,
                            MessageSendState.SUCCESS,
                            user,
                            chatRoomId,
                            txt,
                            null,
                            sound,
                        )
                    }
                    val msgType = MessageType.START_CHAT_HINT.value
                    if (ConversationRepo.findByType(chatRoomId, msgType) == null) {
                        var senderPubkey = user.pubkey
                        val txt: String
                        // The start hint is shown as written by the user when the user sent the
                        // accept, and as written by the peer otherwise, each with its own text.
                        if (isSender) {
                            txt = getStr(R.string.chat_single_content_new_added_self_android)
                        } else {
                            senderPubkey = event.pubkey
                            txt = getStr(R.string.chat_single_content_new_added_opposite)
                        }
                        val tag = listOf(
                            listOf("p", chatRoomId),
                            listOf(TagType.MESSAGE_TYPE.value, msgType.toString())
                        )
                        val eventId64 = Event.generateId(
                            event.pubkey,
                            (messageTime),
                            4,
                            tag,
                            ""
                        )
                        val id = Hex.encode(eventId64)
                        val notificationEvent = Event(
                            id,
                            senderPubkey,
                            (messageTime),
                            4,
                            tag,
                            txt,
                            ""
                        )
                        sendDirectMessage(
                            notificationEvent,
                            MessageSendState.SUCCESS,
                            user,
                            chatRoomId,
                            txt,
                            null,
                            sound,
                        )
                    }
                    // Only the receiving side opens the room. A new room uses defaults, and an
                    // existing private room is reset to visible, chatting, unmuted and not sticky.
                    // Other room types are saved unchanged.
                    if (!isSender){
                        var hideChatroom = ConversationRoomRepo2.findRoom(chatRoomId)
                        if (hideChatroom == null) {
                            //需要创建一个
                            hideChatroom = ConversationRoom()
                            hideChatroom.id = chatRoomId
                            hideChatroom.type = ConversationRoomType.PRIVATE.value
                            hideChatroom.isMute = false
                            hideChatroom.isSticky = false
                            hideChatroom.isHide = false
                            hideChatroom.hideAt = 0L
                            hideChatroom.deletedMsgAt = 0L
                            hideChatroom.lastReadedAt = 0L
                            hideChatroom.chatting = true
                            hideChatroom.createdAt = 0L
                        }else{
                            if (hideChatroom.type == ConversationRoomType.PRIVATE.value) {
                                hideChatroom.chatting = true
                                hideChatroom.isHide = false
                                hideChatroom.hideAt = 0L
                                hideChatroom.createdAt = 0L
                                hideChatroom.isMute = false
                                hideChatroom.isSticky = false
                            }
                        }
                        ConversationRoomRepo2.saveRoom(hideChatroom)
                    }


                }else if (relationPayload.state == RelationShipState.APPLY.value) {

                    if (isSender) {
                        // 获取寄过来的好友联系消息
                        val receivedRelationship = ContactRelationshipRepository
                            .findRelationship(event.tagPubkey, user.pubkey)

                        // Self-sent applications add the contact only when the peer already has an
                        // apply or accept record toward the user and this application is not
                        // marked deleted.
                        if (receivedRelationship?.sourceKey != null && !newRelationship.deleted
                            && (receivedRelationship.state == RelationShipState.APPLY.value
                                    || receivedRelationship.state == RelationShipState.ACCEPT.value)
                        ) {
                            Contact().apply {
                                pubkey = event.tagPubkey
                                type = FriendType.MOSS.value
                                ContactRepo.saveContact(this)
                            }
                        }
                    }

                }

                // Each friendship event restarts the sync, so a burst of events leaves only the
                // last job running.
                syncJob?.cancel()
                syncJob = CoroutineScope(Dispatchers.IO).launch {
                    handleRelationshipCoroutine(user)
                }

            }
        }

    }
}

/**
 * Saves a local placeholder message before sending. tempId serves as both id and tempId, and the
 * time is one below server time.
 */
fun saveTempMessage(
    myPubkey: String,
    tempId:String?,
    plaintext: String?,
    tempMsgType:MessageType,
    roomId:String,
    state: Int,
    messageExtra: MessageExtra? = null
)
{
    val tempMessage = Conversation().apply {
        this.pubkey = myPubkey
        this.tempId = tempId
        this.id = tempId
        this.plaintext = plaintext
        this.type = tempMsgType.value
        this.chatId = roomId
        this.state = state
        this.createdAt = MossSdk.serverTime() - 1
        this.extra = messageExtra?.toJson()
    }
    ConversationRepo.saveOrUoFailedMessages(tempMessage)
}

/**
 * Stores wallet events and returns the parsed transfer when a private transfer is stored, else
 * null. Group transfer and red-packet claim events are stored directly as group messages. Private
 * transfers carry one ciphertext per p tag, Nip04-encrypted against MossSdk.sessionToken.
 */
fun handleTransferEvent(
    user: User,
    event: Event?,
    giftWrapSaved: Boolean
): TransferMessage?
{

    if (event == null) {
        return null
    }
    if ((event.kind == Event.Kind.MOSS_GROUP_TRANSFER_MESSAGE) || (event.kind == Event.Kind.MOSS_GROUP_RED_PACKET_CLAIM_MESSAGE)) {
        // 群聊
        handleDecryptedEvent(event.id,event, user, sound = false, giftWrapSaved = false)
    } else if ((event.kind == Event.Kind.TRANSFER_MESSAGE)) {
        val ps = event.tagPs.toMutableList()
        ps.sort()
        // The ciphertexts are comma-joined in sorted p-tag order. Example: p tags c, a, b sort to
        // a, b, c, so user b takes the second segment. A user missing from the p tags gets index
        // -1 and nothing is stored.
        val encData = event.content.split(",").getOrNull(ps.indexOf(user.pubkey))
        if (encData != null) {
            val content = Nip04.decrypt(
                encData,
                user.secretKey,
                MossSdk.sessionToken
            )
            if (event.messageType?.toInt() == MessageType.GROUP_NOTIFICATION.value) {
                val expiredMessage = try {
                    MoshiUtil.moshiBuild.adapter(TransferExpiredMessage::class.java)
                            .fromJson(content)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                expiredMessage?.let {
                    val pubkey = expiredMessage.info.from ?: ""
                    val expiredEvent = Event(
                        event.id,
                        pubkey,
                        event.createdAt,
                        4,
                        event.tags,
                        event.content
                    )
                    // An expiry notice is stored only for the user who sent the transfer, in the
                    // room of the first other p tag. For anyone else it falls through to null
                    // without being stored.
                    if (expiredMessage.info.from == user.pubkey) {
                        ps.firstOrNull { it != expiredMessage.info.from }?.apply {
                            sendDirectMessage(
                                expiredEvent,
                                MessageSendState.SUCCESS,
                                user,
                                this,
                                expiredMessage.toJson(),
                                null,
                                sound = false,
                                giftWrapSaved = giftWrapSaved
                            )
                        }
                        return null
                    }

                }
            } else {
                val transferMessage = try {
                    MoshiUtil.moshiBuild.adapter(TransferMessage::class.java)
                            .fromJson(content)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }

                transferMessage?.apply {
                    // A pending transfer is shown as written by its sender, and any other status
                    // as written by its recipient.
                    val messagePubKey = if (this.status == TransferStatus.PENDING.value) {
                        this.from
                    } else {
                        this.to
                    }

                    val transferEvent = Event(
                        event.id,
                        messagePubKey,
                        event.createdAt,
                        4,
                        event.tags,
                        content
                    )

                    // The room check runs on the shared scope, so it may finish after the message
                    // is saved just below.
                    dispatchEvent(
                        ConversationRoomType.PRIVATE.value,
                        transferEvent,
                        user
                    )

                    // The room is the other party of the transfer, whichever side the user is on.
                    val targetPubkey = if (this.from == user.pubkey) this.to else this.from
                    sendDirectMessage(
                        transferEvent,
                        MessageSendState.SUCCESS,
                        user,
                        targetPubkey,
                        this.toJson(),
                        null,
                        sound = false,
                        giftWrapSaved = giftWrapSaved
                    )
                    return transferMessage
                }
            }

        }

    }
    return null
}

/**
 * Applies a wallet status update to the stored message named by the d tag. In group chats the
 * status is Nip44v2-decrypted with the group's private key against MossSdk.sessionToken. Otherwise
 * the user's segment is picked by sorted p-tag position, as in handleTransferEvent, and decrypted
 * with the user's key. Missing keys, failed decryption or unparsable JSON change nothing.
 */
fun handleTransferStatus(
    user: User,
    event: Event?
)
{
    if (event != null && event.kind == Event.Kind.TRANSFER_STATE_MESSAGE) {
        if (event.tagChatType == BurnChatType.GROUP.value) {
            val tagPubkey = event.tagP
            val groupKey = GroupKeyRepo.findByPubKey(tagPubkey)
            if (groupKey != null){
                groupKey.privkey?.let { privkey ->
                    val transferStatus = Nip44v2.decrypt(
                        event.content,
                        privkey,
                        MossSdk.sessionToken
                    )
                    if (transferStatus != null) {
                        val statusMessage = try {
                            MoshiUtil.moshiBuild.adapter(TransferStatusMessage::class.java)
                                    .fromJson(transferStatus)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }
                        statusMessage?.let {
                            ConversationRepo.updateConversation(event.tagD, it)
                        }
                    }

                }
            }

        } else {
            val ps = event.tagPs.toMutableList()
            ps.sort()
            val encData = event.content.split(",").getOrNull(ps.indexOf(user.pubkey))
            if (encData != null) {
                val content = Nip44v2.decrypt(
                    encData,
                    user.secretKey,
                    MossSdk.sessionToken
                )
                if (content != null) {
                    val statusMessage = try {
                        MoshiUtil.moshiBuild.adapter(TransferStatusMessage::class.java)
                                .fromJson(content)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    statusMessage?.let {
                        ConversationRepo.updateConversation(
                            event.tagD,
                            it
                        )
                    }
                }

            }
        }
    }
}


/**
 * Parses and saves a kind 0 profile event. It returns null only for other kinds. The pubkey and
 * createdAt come from the event, and lastFetchAt is set to server time. The save runs
 * asynchronously.
 */
fun parseUserMetadata(
    event: Event,
): UserMetadata?
{
    if (event.kind != 0){
        return null
    }
    var userMeta: UserMetadata? = try {
        MoshiUtil.moshiBuild.adapter(UserMetadata::class.java)
            .fromJson(event.content)
    } catch (e: Exception) {
        L.e(e)
        null
    }
    if (userMeta != null) {
        val parsed = userMeta
        userMeta = UserMetadata().apply {
            pubkey = event.pubkey
            name = parsed.name
            displayName = parsed.displayName
            picture = parsed.picture
            about = parsed.about
            gender = parsed.gender
            location = parsed.location
            website = parsed.website
            banner = parsed.banner
            deleted = parsed.deleted
            createdAt = event.createdAt
            lastFetchAt = MossSdk.serverTime()
        }
    } else {
        // Content that fails to parse still stores a record holding only the pubkey and a
        // createdAt of 1.
        userMeta = UserMetadata().apply {
            pubkey = event.pubkey
            this.createdAt = 1L
        }
    }
    UserMetadataRepo.saveAsync(userMeta)
    return userMeta
}
