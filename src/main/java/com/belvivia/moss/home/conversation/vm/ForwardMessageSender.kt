package com.belvivia.moss.home.conversation.vm

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.repo.ContactRelationshipRepository
import app.repo.GroupKeyRepo
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.media_preview.util.MediaPreviewUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * View model of the forward sheet: sends the shared text, official-account card or article, or
 * uploaded files to the picked chats, and reports the outcome on [resultFlow].
 */
class ForwardMessageSender : StateViewModel<Any>() {

    /** Loading, then Success(true) when sent, or Success(false) while files still upload. */
    val resultFlow = MutableSharedFlow<UiState<Boolean>>(0)

    /** Starts uploading the shared files, so they are ready when the user confirms. */
    fun launchForward(
        shareText: String?,
        shareUris: ArrayList<Uri>?,
        rooms: ArrayList<SelectConversationRoom>?,
        action: String?,
        article: OfficeAccountArticleShareInfo?,
        account: OfficeAccountShareInfo?,
    ) {
        if (shareUris.isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                MediaPreviewUtils.prepareMedia(shareUris)
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    /** Sends the shared content, preceded by [message] when it is not empty, to every room. */
    fun launchForwardWithText(
        shareText: String?,
        shareUris: ArrayList<Uri>?,
        rooms: ArrayList<SelectConversationRoom>?,
        action: String?,
        message: String,
        article: OfficeAccountArticleShareInfo?,
        account: OfficeAccountShareInfo?,
    ) {
        viewModelScope.launch {
            SendForwardMessageCoroutine(
                this@ForwardMessageSender, action ?: "", shareText, rooms, article, account, shareUris, message
            ).invoke()
        }
    }

    /**
     * The message type and extra for one shared item: an article, an account card, or a file
     * (image, video or other file by its mime type). In a direct chat ([roomId] set) the file
     * name is encrypted for that contact.
     */
    fun buildMessage(
        articleInfo: OfficeAccountArticleShareInfo? = null,
        shareInfo: OfficeAccountShareInfo? = null,
        uri: Uri? = null,
        roomId: String? = null,
    ): Pair<MessageType, MessageExtra>? {
        if (articleInfo != null) {
            return MessageType.OFFICIAL_ACCOUNT_ARTICLE to MessageExtra(articleInfo = articleInfo.toJson())
        }
        if (shareInfo != null) {
            return MessageType.OFFICIAL_ACCOUNT to MessageExtra(accountInfo = shareInfo.toJson())
        }
        uri ?: return null
        val resolver = MossSdk.appContext().contentResolver
        val mime = resolver.getType(uri) ?: ""
        val type = when {
            mime.startsWith("image") -> MessageType.IMAGE
            mime.startsWith("video") -> MessageType.VIDEO
            else -> MessageType.FILE
        }
        val extra = MessageExtra()
        if (type == MessageType.FILE) {
            val name = FileUtils.getDisplayName(uri) ?: uri.lastPathSegment?.substringAfterLast('/') ?: ""
            val user = UserManager.getCurrentUser()
            extra.fileName = if (roomId != null && user != null) {
                Nip04.encrypt(name, user.secretKey, roomId)
            } else {
                name
            }
            extra.fileSize = try {
                resolver.openFileDescriptor(uri, "r")?.use { it.statSize }
            } catch (e: Exception) {
                null
            }
        }
        return type to extra
    }

    companion object {
        /** Sends one message to a direct chat or a group; null when nothing could be sent. */
        fun sendToRoom(
            roomId: String?,
            roomType: Int,
            content: String?,
            type: MessageType,
            extra: MessageExtra?,
        ): Event? {
            roomId ?: return null
            return if (roomType == ConversationRoomType.PRIVATE.value) {
                val relationship = ContactRelationshipRepository.findRelationship(
                    roomId, UserManager.getCurrentUser()?.pubkey
                )
                ConversationUtils.sendPrivateMessage(roomId, content, type, extra, null, null, relationship)
            } else {
                val groupPubkey = GroupKeyRepo.queryGroupKey(roomId)?.pubkey ?: return null
                ConversationUtils.sendGroupMessage(roomId, groupPubkey, content, type, extra, null, null, null)
            }
        }
    }
}
