/*
 * Uploads a picked chat file and, once the upload succeeds, sends it as a file message in the
 * current conversation. An upload task built with the CHAT purpose goes to sendUploadEvent. On
 * success, its callback maps the returned URL to the local file in FileCache, fills in
 * extraData.fileName, confirms the conversation loads and calls sendFileMessage. The requestId
 * ties the pending message together: it becomes the message's retryId and is the key whose send
 * state is set to FAILED when the upload fails.
 */
package com.belvivia.moss.home.conversation.vm

import android.net.Uri
import com.belvivia.moss.base.manager.updateSendState
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import app.repo.BaseRepo
import app.repo.ConversationRepository
import app.repo.ConversationTask
import java.io.File
import unnamed.createUploadTask
import unnamed.sendUploadEvent

internal suspend fun uploadFileCoroutine(
    fileUri: Uri,
    fileType: String,
    filePath: File?,
    extraData: MessageExtra,
    viewModel: ConversationViewModel,
    currentUser: User,
    requestId: String
) {
    val task = createUploadTask(
        fileUri = fileUri,
        fileType = fileType,
        purpose = FilePurpose.CHAT
    )
    sendUploadEvent(
        task = task,
        onSuccess = {
            val resultUrl = it.response.fileUrl
            if (!resultUrl.isNullOrEmpty()) {
                filePath?.absolutePath?.let { FileCache.writeFileMap(resultUrl, it) }
                // Group chats store the file type as is, while one-to-one chats encrypt it with
                // the current user's secret key and the peer pubkey.
                extraData.fileName = if (viewModel.isGroupMode()) {
                    fileType
                } else {
                    Nip04.encrypt(
                        fileType,
                        currentUser.secretKey,
                        viewModel.pubkey
                    )
                }
                // Any exception from the lookup counts as no conversation, so no message is sent
                // and the send state stays unchanged.
                val modelOrNull: Conversation? = try {
                    ConversationTask(ConversationRepository.instance, viewModel.pubkey, requestId, 1).invoke() as Conversation?
                } catch (e: Throwable) {
                    null
                }
                if (modelOrNull != null) {
                    viewModel.sendFileMessage(
                        content = resultUrl,
                        contentType = MessageType.FILE,
                        extraData = extraData,
                        replyTo = null,
                        retryId = requestId
                    )
                }
            }
        },
        onFailed = {
            updateSendState(requestId, MessageSendState.FAILED)
        })
}
