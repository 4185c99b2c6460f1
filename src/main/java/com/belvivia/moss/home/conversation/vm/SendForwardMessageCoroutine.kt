/*
 * Sends one forwarded payload to each selected room through ForwardMessageSender.sendToRoom and
 * reports progress on owner.resultFlow as Loading followed by a Success. A forwardType of
 * "in_app_forward" takes the pending ForwardMessage from PendingForward. Any other type uses the
 * first input present, in this order: text, official-account article, official-account card, or
 * file uris. In every branch, a non-empty message is sent first in each room as a separate TEXT
 * message, then the payload. Article, card and file payloads come from owner.buildMessage as a
 * (type, extra) pair, and a null result skips that payload for the room.
 */
package com.belvivia.moss.home.conversation.vm

import android.net.Uri
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.model.ForwardMessage
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.xiaojinzi.component.impl.service.service
import app.forward.PendingForward
import share.ContactShareFilesService

/**
 * 普通消息转发 / 内应用转发通用的发送协程。
 */
class SendForwardMessageCoroutine(
    private val owner: ForwardMessageSender,
    val forwardType: String,
    val text: String?,
    val rooms: ArrayList<SelectConversationRoom>?,
    val articleInfo: OfficeAccountArticleShareInfo?,
    val shareInfo: OfficeAccountShareInfo?,
    val uris: ArrayList<Uri>?,
    val message: String
) {
    suspend fun invoke() {
        owner.resultFlow.emit(UiState.Loading())
        // Only one input is used. For example, with both text and uris set, only the text is
        // forwarded. When no input is present, Success(true) is emitted without sending anything.
        when (forwardType) {
            //---------------------------------------------------------------------------
            // 内应用转发：用预存 ForwardMessage 直接发
            //---------------------------------------------------------------------------
            "in_app_forward" -> {
                val forwardMessage: ForwardMessage? = PendingForward.forwardMessage
                // If nothing is pending, no room receives anything, yet Success(true) is still
                // emitted below.
                if (forwardMessage != null) {
                    // A null rooms list sends nothing in any branch. The caption goes out in each
                    // room before the forwarded content.
                    rooms?.forEach { room ->
                        if (message.isNotEmpty()) {
                            ForwardMessageSender.sendToRoom(room.id, room.type, message, MessageType.TEXT, null)
                        }
                        // The stored content, type and extra are sent unchanged to every room.
                        ForwardMessageSender.sendToRoom(
                            room.id,
                            room.type,
                            forwardMessage.content,
                            forwardMessage.msgType,
                            forwardMessage.msgExtra
                        )
                    }
                }
                owner.resultFlow.emit(UiState.Success(true))
            }
            else -> when {
                //---------------------------------------------------------------------------
                // 普通文字转发
                //---------------------------------------------------------------------------
                !text.isNullOrEmpty() -> {
                    rooms?.forEach { room ->
                        if (message.isNotEmpty()) {
                            ForwardMessageSender.sendToRoom(room.id, room.type, message, MessageType.TEXT, null)
                        }
                        // The forwarded text is sent as TEXT with no extra, after the optional
                        // caption.
                        ForwardMessageSender.sendToRoom(room.id, room.type, text, MessageType.TEXT, null)
                    }
                    owner.resultFlow.emit(UiState.Success(true))
                }
                //---------------------------------------------------------------------------
                // 公众号文章转发
                //---------------------------------------------------------------------------
                articleInfo != null -> {
                    rooms?.forEach { room ->
                        if (message.isNotEmpty()) {
                            ForwardMessageSender.sendToRoom(room.id, room.type, message, MessageType.TEXT, null)
                        }
                        // The body is a localized placeholder built from
                        // chat_upgrade_required_to_view_new_type and the article label. The
                        // article itself travels in the extra, which is second of the pair from
                        // buildMessage, and the message type is first.
                        owner.buildMessage(articleInfo = articleInfo)?.let {
                            ForwardMessageSender.sendToRoom(
                                room.id,
                                room.type,
                                getStr(
                                    R.string.chat_upgrade_required_to_view_new_type,
                                    getStr(R.string.chat_content_type_official_account_article)
                                ),
                                it.first,
                                it.second
                            )
                        }
                    }
                    owner.resultFlow.emit(UiState.Success(true))
                }
                //---------------------------------------------------------------------------
                // 公众号名片转发
                //---------------------------------------------------------------------------
                shareInfo != null -> {
                    rooms?.forEach { room ->
                        if (message.isNotEmpty()) {
                            ForwardMessageSender.sendToRoom(room.id, room.type, message, MessageType.TEXT, null)
                        }
                        // This works like the article branch, but the placeholder names the
                        // official-account card instead.
                        owner.buildMessage(shareInfo = shareInfo)?.let {
                            ForwardMessageSender.sendToRoom(
                                room.id,
                                room.type,
                                getStr(
                                    R.string.chat_upgrade_required_to_view_new_type,
                                    getStr(R.string.chat_content_type_official_account_card)
                                ),
                                it.first,
                                it.second
                            )
                        }
                    }
                    owner.resultFlow.emit(UiState.Success(true))
                }
                //---------------------------------------------------------------------------
                // 文件上传后的实际发送
                //---------------------------------------------------------------------------
                !uris.isNullOrEmpty() -> {
                    // The component may be null. In that case no uri has an upload result, so
                    // nothing is sent and Success(false) is emitted.
                    val component = service(ContactShareFilesService::class)
                    // Every uri needs an upload entry in getShareUris(). For example, 3 uris with
                    // only 2 uploaded gives false, and then no room receives anything, not even
                    // the caption.
                    val allUploaded = uris.all { uri -> component?.getShareUris()?.get(uri) != null }
                    if (allUploaded) {
                        rooms?.forEach { room ->
                            if (message.isNotEmpty()) {
                                ForwardMessageSender.sendToRoom(room.id, room.type, message, MessageType.TEXT, null)
                            }
                            uris.forEach { uri ->
                                val service: FileUploadRes? = component?.getShareUris()?.get(uri)
                                // The upload result is fetched again for each room and uri. A uri
                                // whose entry has gone is skipped silently.
                                if (service != null) {
                                    // Private rooms pass the room id to buildMessage, and other
                                    // room types pass null.
                                    val builder = if (room.type == ConversationRoomType.PRIVATE.value) {
                                        owner.buildMessage(uri = uri, roomId = room.id)
                                    } else owner.buildMessage(uri = uri, roomId = null)
                                    if (builder != null) {
                                        // The builder's cover is replaced only when the upload
                                        // returned a non-empty cover; otherwise its own value is
                                        // kept.
                                        if (!service.cover.isNullOrEmpty()) {
                                            // In private rooms the cover is encrypted with the
                                            // current user's secretKey and the room id. A missing
                                            // key or id is passed as an empty string. Other rooms
                                            // get the cover as it is.
                                            builder.second.cover = if (room.type == ConversationRoomType.PRIVATE.value) {
                                                // 私聊中封面走 NIP-04 加密
                                                Nip04.encrypt(service.cover ?: "", UserManager.getCurrentUser()?.secretKey ?: "", room.id ?: "")
                                            } else service.cover
                                        }
                                        // The uploaded file URL is the message body, and a null
                                        // fileUrl is sent as an empty body.
                                        ForwardMessageSender.sendToRoom(room.id, room.type, service.fileUrl ?: "", builder.first, builder.second)
                                    }
                                }
                            }
                        }
                    }
                    // The Success carries allUploaded, so the caller receives false when sending
                    // was skipped because some uri had no upload result.
                    owner.resultFlow.emit(UiState.Success(allUploaded))
                }

                else -> owner.resultFlow.emit(UiState.Success(true))
            }
        }
    }
}
