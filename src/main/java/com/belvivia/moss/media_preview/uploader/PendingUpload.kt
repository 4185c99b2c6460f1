package com.belvivia.moss.media_preview.uploader

import android.content.Context
import android.net.Uri
import com.belvivia.moss.sdk.model.req.FilePurpose

/**
 * 待处理的上传请求
 */
data class PendingUpload(
    val context: Context,
    val uploadId: String,
    val fileUri: Uri,
    val fileName: String?,
    val fileUseType: FilePurpose?
)
