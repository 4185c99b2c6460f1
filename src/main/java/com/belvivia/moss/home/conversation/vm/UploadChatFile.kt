package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import java.io.File
import unnamed.createUploadTaskFromFile
import unnamed.sendUploadEvent

/**
 * Uploads the file for chat and then completes the message on success or marks it failed.
 */
suspend fun uploadChatFile(file: File, viewModel: ConversationViewModel, messageId: String, extra: MessageExtra, user: User, messageType: MessageType) {
    val uploadTask = createUploadTaskFromFile(file, FilePurpose.CHAT)
    // Exactly one of the two callbacks is expected to run, depending on how the upload ends.
    sendUploadEvent(
        uploadTask,
        { UploadFileCoroutine(file, viewModel, messageId, extra, user, messageType).run(it) },
        { UploadFailedCoroutine(messageId) }
    )

}
