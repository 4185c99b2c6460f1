package com.belvivia.moss.base.manager

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.UiError
import kotlinx.coroutines.CoroutineScope
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.BurnData
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotice
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import app.repo.ConversationRoomRepo
import app.repo.GroupKeyRepo
import app.repo.GroupMessageExtensionRepo

/**
 * Broadcasts a group-notice update to the supplied group.
 *
 *  – When the caller supplies a non-empty notice, the group's message TTL is resolved
 *    first, the notice is sent as a `[group-notice]` tagged gift wrap, its wrapper key
 *    is stored in the local extension cache, and the serialised wrapper event is
 *    appended to the outgoing event list.
 *  – Finally, [GroupManager.createGroup] is dispatched with the callbacks, the
 *    current user, the serialised events and the notice JSON (empty when the notice
 *    is cleared).
 */
internal fun updateGroupNoticeCoroutine(
    user: User,
    noticeContent: String,
    groupId: String,
    scope: CoroutineScope,
    errorCallback: (UiError) -> Unit,
    callback: () -> Unit,
) {
    val giftEvents = mutableListOf<String>()

    val localNotice = GroupNotice(
        user.pubkey,
        noticeContent,
        MossSdk.getServerTime(),
    )

    val localKeys = Keys(user.pubkey, user.secretKey)

    // An empty notice sends no gift wrap, and the notice JSON passed on is empty.
    if (noticeContent.isNotEmpty()) {
        // Without a stored group pubkey no message is sent, but createGroup still runs with the
        // notice JSON.
        GroupKeyRepo.queryGroupKey(groupId)?.pubkey?.let { groupPubkey ->
            val barTtl = ConversationRoomRepo.getRoomMetadata(groupId)?.barTTL ?: 0L
            // A TTL of zero or less means the message does not burn.
            val burnExtra = if (barTtl > 0) BurnData(barTtl) else null

            val (kind, rumor, giftEvent) = Event.createGroupMessageByOriginEvent(
                groupId,
                groupPubkey,
                MessageType.TEXT,
                "[${getStr(R.string.message_tag_alarm_group_notice)}]\n$noticeContent",
                localKeys,
                null,
                burnExtra,
            )

            // A fresh key pair is made for each notice; its private key is stored below so the
            // wrapper can be re-encrypted later.
            val wrapperKeys = KeyUtils.generateKeys()
            val giftWrapper = Event.createGiftWarp(
                groupPubkey,
                kind.toInt(),
                giftEvent,
                wrapperKeys,
                burnExtra,
            )

            // Persist the one-shot wrapper key alongside the rumor/wrapper ids, then
            // remember the rumor as the wrapper's origin event.
            GroupMessageExtensionRepo.insert(
                GroupMessageExtension().apply {
                    rumorId = rumor.id
                    giftWrapperId = giftWrapper.id
                    wrapperPrivateKey = wrapperKeys.privkey
                },
            )
            // The registry is keyed by the wrapper event object itself.
            GroupOperateManager.profileCache[giftWrapper] = rumor

            giftEvents += toJson(giftWrapper)
        }
    }

    GroupManager.createGroup(
        scope,
        groupId,
        user,
        giftEvents,
        null,
        null,
        if (noticeContent.isNotEmpty()) toJson(localNotice) else "",
        null,
        null,
        errorCallback,
        callback,
    )
}
