/*
 * Process-wide entry point for uploads. startUpload makes a random upload id. If the app is in the
 * foreground, it hands the work to UploadQueue at once; otherwise it adds a PendingUpload to
 * UploadQueue.pendingUploads. Either way it returns an UploadTask whose statusFlow observes
 * UploadStatusManager for that id. cancelUpload sends ACTION_CANCEL_UPLOAD to FileUploadService.
 */
package com.belvivia.moss.media_preview.uploader

import android.content.Context
import android.net.Uri
import com.belvivia.moss.base.util.AppLifecycleObserver
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.util.L
import java.util.UUID
import android.content.Intent
import unnamed.FileUploadServiceManager as UploadQueue

// 应用级单例管理器
class FileUploadServiceManager private constructor(private val appContext: Context) {
    companion object {
        @Volatile
        private var instance: FileUploadServiceManager? = null

        fun getInstance(context: Context): FileUploadServiceManager {
            return instance ?: synchronized(this) {
                instance ?: FileUploadServiceManager(context.applicationContext)
                    .also { instance = it }
            }
        }
    }


    /**
     * Returns at once with fileSize 0, an empty hash and no chunks; progress and the outcome
     * arrive only through statusFlow.
     */
    fun startUpload(
        fileUri: Uri,
        fileName: String? = "UnKnown",
        fileUseType: FilePurpose? = FilePurpose.CHAT,
    ): UploadTask {
        // A new UUID for each call, shared by the service command, the status stream and the
        // returned task.
        val uploadId = UUID.randomUUID().toString()

        // The service enters the foreground when it starts, which the system can refuse from the
        // background, so background requests are queued instead.
        val isAppInForeground = AppLifecycleObserver.isForeground
        L.i("Uploader FileUploadServiceManager startUpload() isAppInForeground: $isAppInForeground")
        if (isAppInForeground) {
            // 如果前台，直接启动服务
            UploadQueue.startUpload(appContext, uploadId, fileUri, fileName ?: "UnKnown", fileUseType ?: FilePurpose.CHAT)
        } else {

            // 如果不在前台，存储任务
            UploadQueue.pendingUploads.add(PendingUpload(appContext, uploadId, fileUri, fileName, fileUseType))
        }
        // 获取状态Flow
        val stateFlow = UploadStatusManager.observeStatus(uploadId)
        // 创建初始任务对象
        return UploadTask(
            uploadId = uploadId,
            fileUri = fileUri,
            fileName = fileName ?: "UnKnown",
            fileSize = 0L, // 初始大小，实际大小可以在状态更新时获取
            fileUseType = fileUseType ?: FilePurpose.CHAT,
            fileSha256 = "",
            chunks = emptyList(),
            statusFlow = stateFlow
        )
    }

    /** Stops the upload [uploadId] if it is still running. */
    fun cancelUpload(uploadId: String) {
        val intent = Intent(appContext, FileUploadService::class.java).apply {
            action = "ACTION_CANCEL_UPLOAD"
            putExtra("upload_id", uploadId)
        }
        // startService can throw, for example when called from the background on newer Android.
        // The error is only logged, and no Cancelled status is published.
        try {
            appContext.startService(intent)
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
