/*
 * Upload failure handler that reports every failure to the conversation callback as an
 * ApiHttpException with code -1 and message uri not found, whatever the actual failure was.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.home.conversation.ConversationCallback
import com.belvivia.moss.media_preview.uploader.UploadResult
import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * 在文件上传过程中遇到报错时，需要执行的动作
 */
class UploadFileErrorHandler(
    private val onError: ConversationCallback
) : suspend (UploadResult.Failed) -> Unit {
    override suspend operator fun invoke(failed: UploadResult.Failed) {
        onError(ApiHttpException(-1, "uri not found"))
    }
}
