package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.FirebaseManager
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.firebase.model.PushMessageExtra
import com.belvivia.moss.base.firebase.model.PushVersion
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import com.squareup.moshi.JsonAdapter
import app.repo.GroupKeyRepo
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo

/**
 * Builds the push notification for a group message that was sent as a gift wrap
 * and hands it to [FirebaseManager.sendMessage].
 *
 * The sender's display name is the per-group alias when set, otherwise the account's
 * show-name. When the group key is available the notification text is encrypted for
 * the group, and when the wrapper's private key is cached the re-wrapped event is
 * attached to the push as well.
 */
internal fun groupGiftPushCoroutine(wrapperEvent: Event, rumorEvent: Event) {
    val event = wrapperEvent
    val parsedGossip = rumorEvent
    // Without a signed-in user nothing is built or sent; the function returns silently.
    val currentUser = UserManager.getCurrentUser() ?: return
    val selfPubkey = currentUser.pubkey

    // ── Resolve the sender's display name within the group ─────────────────────
    // Prefer the per-group alias when one is set; otherwise fall back to the
    // user-visible show-name stored on the account itself.
    var nickname: String? = currentUser.showName
    // The alias only replaces the show-name when it is non-empty, so an empty alias never blanks
    // the name.
    GroupMemberRepo.queryMemberByIdAndPubkey(parsedGossip.tagId, selfPubkey)?.let { member ->
        val memberAlias = member.alias
        if (!memberAlias.isNullOrEmpty()) {
            nickname = memberAlias
        }
    }

    // ── Resolve the message type and raw content ──────────────────────────────
    val effectiveType = parsedGossip.messageType?.toInt() ?: MessageType.TEXT.value
    // Yields the body used for the notification and whether the event passed the integrity check.
    val (trimmedBody, eventIntegrity) =
        limitNotificationContent(effectiveType, parsedGossip.content)

    // ── Construct the push-message payload ────────────────────────────────────
    val pushMessage = PushMessage(
        msgType = effectiveType,
        chatType = ConversationRoomType.PRIVATE_GROUP.value,
        chatId = parsedGossip.tagId,
        username = nickname ?: "",
        content = parsedGossip.content,
        eventId = event.id,
    )

    // A missing group record gives an empty group name rather than null.
    val groupMetadata = GroupMetadataRepo.getGroupMetadata(pushMessage.chatId.orEmpty())
    pushMessage.groupName = groupMetadata?.name.orEmpty()

    // Extract any @mentions embedded inside the rumor's message-extra JSON blob.
    val messageExtra = parsedGossip.messageExtra?.let { extraJson ->
        try {
            val mentionAdapter: JsonAdapter<MessageExtra> =
                MoshiUtil.moshiBuild.adapter(MessageExtraTypeToken().type)
            // Malformed extra JSON is logged and yields no mentions instead of aborting the push.
            mentionAdapter.fromJson(extraJson)
        } catch (runtimeError: Exception) {
            L.e(runtimeError)
            null
        }
    }
    pushMessage.mentions = messageExtra?.mentions

    // Attach the version-integrity metadata either into the existing voice-push
    // extra payload (preserving any other fields already present) or into a
    // fresh one when the message is not a voice message.
    if (effectiveType == MessageType.VOICE.value) {
        // The voice extra is parsed from the same JSON as the mentions, but as a push extra, so
        // its other fields carry over.
        val existingExtra = parsedGossip.messageExtra?.let { extraJson ->
            try {
                val pushExtraAdapter: JsonAdapter<PushMessageExtra> =
                    MoshiUtil.moshiBuild.adapter(PushMessageExtraTypeToken().type)
                pushExtraAdapter.fromJson(extraJson)
            } catch (runtimeError: Exception) {
                L.e(runtimeError)
                null
            }
        }
        // If the voice extra cannot be parsed, the push goes out with no extra at all and without
        // the version or integrity fields.
        if (existingExtra != null) {
            existingExtra.version = PushVersion.V2.value
            existingExtra.eventIntegrity = eventIntegrity
        }
        pushMessage.extra = existingExtra?.let { toJson(it) }
    } else {
        pushMessage.extra = toJson(
            PushMessageExtra(
                version = PushVersion.V2.value,
                eventIntegrity = eventIntegrity,
            ),
        )
    }

    // ── Populate the encrypted push `content` field when the group key is known ──
    val groupKeyEntity = GroupKeyRepo.queryGroupKey(parsedGossip.tagId)
    // Both halves of the group key must be present; otherwise `content` keeps the plaintext rumor
    // content.
    if (!groupKeyEntity?.privkey.isNullOrEmpty() && !groupKeyEntity?.pubkey.isNullOrEmpty()) {
        pushMessage.genPubkey = groupKeyEntity?.pubkey
        pushMessage.pubkey = currentUser.pubkey

        // Notification text derived from the message type, body and extra payload.
        val notificationTitle =
            resolveShareTitle(effectiveType, trimmedBody, messageExtra)

        // Encrypt the text for the group's pubkey; `content` stays empty when there is no text.
        pushMessage.content = if (notificationTitle.isEmpty()) {
            ""
        } else {
            // The text is encrypted from the user's secret key to the group pubkey, so only
            // group-key holders can read it.
            Nip44v2.encrypt(
                truncateNotifyText(effectiveType, notificationTitle),
                currentUser.secretKey,
                groupKeyEntity?.pubkey.orEmpty(),
            ).encodePayload()
        }
    }

    // Bridge the rumor (with its notification body) into a new event signed by the user.
    parsedGossip.content = trimmedBody
    // The rumor's content was replaced with the trimmed body just above, so the bridge event
    // carries the limited text, not the original.
    val crateBridgeEvent = Event.crateBridge(
        event.tagPubkey,
        toJson(parsedGossip),
        Keys(currentUser.pubkey, currentUser.secretKey),
    )
    // A failed lookup is logged and treated as having no cached wrapper key, so the plain push is
    // still sent.
    val giftWrapExtension = try {
        DB.getDb().L(
            DBGroupMessageExtension.allFields(),
            "group_msg_ext",
            DBGroupMessageExtension.rumorId.E(parsedGossip.id),
        ) as GroupMessageExtension?
    } catch (runtimeError: Throwable) {
        L.e(runtimeError)
        if (MossSdk.isDebug) {
            L.e("DBException: $runtimeError")
        }
        null
    }

    // When the wrapper's one-shot private key is cached, re-encrypt the bridge event
    // into the gift wrap and attach it to the push.
    giftWrapExtension?.wrapperPrivateKey?.let { wrapperKey ->
        event.content = Nip44v2.encrypt(
            toJson(crateBridgeEvent),
            wrapperKey,
            event.tagPubkey,
        ).encodePayload()
        // The wrapper's content is overwritten in place before serialising, so the caller's event
        // object changes as well.
        pushMessage.event = toJson(event)

        // Disappearing messages are pushed with their own kind.
        pushMessage.kind = if (parsedGossip.tagDisappearing != null) {
            // Any non-null disappearing tag switches the kind, whatever its value.
            39306
        } else {
            parsedGossip.kind
        }
        FirebaseManager.sendMessage(pushMessage)
        // Returns early so the message is sent exactly once on this path.
        return
    }
    FirebaseManager.sendMessage(pushMessage)
}
