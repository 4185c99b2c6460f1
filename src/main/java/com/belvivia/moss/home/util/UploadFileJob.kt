/*
 * Uploads one file from a Uri with the CHAT purpose and sends the outcome to one of two callbacks.
 */
package com.belvivia.moss.home.util

import android.net.Uri
import androidx.compose.runtime.CallbackDispatcher
import com.belvivia.moss.home.conversation.ConversationCallback
import com.belvivia.moss.sdk.model.req.FilePurpose
import unnamed.collectLatest
import unnamed.createUploadTask

/**
 * 上传文件，成功或失败时分别回调
 */
class UploadFileJob(
    private val uri: Uri,
    private val fileName: String,
    private val onSuccess: CallbackDispatcher,
    private val onError: ConversationCallback
) {

    suspend fun run() {
        val purpose = FilePurpose.CHAT
        val uploadFileEvent = createUploadTask(uri, fileName, purpose)

        // Success results reach onSuccess through UploadFileResultCollector, and failures reach
        // onError through UploadFileErrorHandler. run suspends while the upload events are
        // collected.
        uploadFileEvent.collectLatest(
            onSuccess = UploadFileResultCollector(onSuccess),
            onFailed = UploadFileErrorHandler(onError)
        )
    }
}
