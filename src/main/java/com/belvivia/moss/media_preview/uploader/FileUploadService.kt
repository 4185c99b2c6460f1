/*
 * Runs file uploads as coroutines inside an Android service. onStartCommand switches on the intent
 * action. Start publishes Preparing, puts the service in the foreground with a notification, then
 * collects FileUploadRepository.uploadProgressFlow, relaying each status to UploadStatusManager
 * and UploadNotifier. Cancel and cancel-all stop jobs and publish Cancelled. activeUploads tracks
 * running jobs by upload id; cleanupUpload removes entries and stops the service once none remain.
 * onDestroy cancels every job and clears all status streams.
 */
package com.belvivia.moss.media_preview.uploader

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.util.L
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class FileUploadService : Service() {

    /**
     * Main dispatcher, so status callbacks, notifications and cleanup run on the main thread.
     * SupervisorJob, so one failing upload does not cancel the others.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var fileUploader: FileUploadRepository
    private lateinit var notificationManager: UploadNotifier
    /**
     * Upload id to collecting job; entries are removed by cleanupUpload and all cleared by
     * cancel-all.
     */
    private val activeUploads = ConcurrentHashMap<String, Job>()
    /** The id of the latest start; the service stops only with it, so a start still to be handled keeps it running. */
    private var lastStartId = 0

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        L.i("Uploader FileUploadService onCreate()")
        // onCreate runs before any onStartCommand, so both lateinit fields are set before use.
        fileUploader = FileUploadRepository(this)
        notificationManager = UploadNotifier(this, getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        L.i("Uploader FileUploadService onDestroy()")
        // Cancelling the scope cancels every upload job still running.
        serviceScope.cancel()
        UploadStatusManager.clearAllUploadStreams()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        L.i("Uploader onStartCommand() intent: $intent, flags: $flags, startId: $startId")
        lastStartId = startId
        when (intent?.action) {
            "ACTION_START_UPLOAD" -> {
                val fileUri = intent.getParcelableExtra<Uri>("file_uri")
                val fileName = intent.getStringExtra("file_name")
                val fileUseType = intent.getSerializableExtra("file_use_type") as? FilePurpose
                val uploadId = intent.getStringExtra("upload_id")

                // A start intent without a uri or upload id is ignored: nothing is published and
                // the service does not enter the foreground.
                if (fileUri != null && uploadId != null) {
                    L.i("Uploader FileUploadService onStartCommand() startFileUpload uploadId: $uploadId, fileUri: $fileUri, fileName: $fileName, fileUseType: $fileUseType")
                    // Cancel existing job with same ID if any (shouldn't happen with unique IDs)
                    activeUploads[uploadId]?.cancel()
                    // Start upload job
                    val notificationId = notificationManager.assignNotificationId(uploadId)
                    // A missing use type defaults to CHAT.
                    val request = UploadRequest(fileUri, fileName, fileUseType?: FilePurpose.CHAT, uploadId)
                    // 准备阶段发射状态值
                    val currentStatus = UploadStatus.Preparing(uploadId)
                    UploadStatusManager.publish(currentStatus)
                    notificationManager.updateNotification(uploadId, fileName?:"unknown", currentStatus)
                    // 立即启动前台服务
                    val notification = notificationManager.buildNotification(uploadId, fileName ?: "unknown", currentStatus)
                    // With no notification the service skips the foreground, but the upload is
                    // still launched.
                    if (notification != null) {
                        // The data-sync foreground type is passed only from Android R (API 30);
                        // earlier versions get 0.
                        val foregroundServiceType =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
                        // A throw from startForeground is only logged and the upload goes ahead.
                        runCatching {
                            ServiceCompat.startForeground(this, notificationId, notification, foregroundServiceType)
                        }.onFailure { e ->
                            L.e(e, "Uploader Service Failed to start foreground service")
                        }
                    }
                    // Operator order matters: onCompletion sees every ending, including errors and
                    // cancellation, before catch handles an upstream error.
                    val job = fileUploader.uploadProgressFlow(request)
                        .onEach { status ->
                            L.i("Uploader FileUploadService startFileUpload() onEach(), status: $status")
                            UploadStatusManager.publish(status) // 让客户端监听到
                            notificationManager.updateNotification(uploadId, fileName?:"unknown", status) // 内部差异更新
                        }
                        // However the upload ends, its notification goes and the service stops after the last one.
                        .onCompletion { e -> startFileUploadCompletion(e, uploadId, this@FileUploadService, startId) }
                        .catch { e -> // Catch flow errors
                            handleUploadFailure(startId, uploadId, e)
                            L.e("Uploader uploadProgressFlow exception: $e")
                        }
                        .launchIn(serviceScope)
                    // Dispatchers.Main dispatches rather than running inline, so the job body
                    // starts only after onStartCommand returns; the entry is in the map before
                    // completion or cleanup can remove it.
                    activeUploads[uploadId] = job
                }
            }
            "ACTION_CANCEL_UPLOAD" -> {
                L.i("Uploader FileUploadService onStartCommand() ACTION_CANCEL_UPLOAD cancelUpload")
                intent.getStringExtra("upload_id")?.let { uploadId ->
                    L.i("Uploader FileUploadService cancelUpload() uploadId: $uploadId")
                    // An unknown id still publishes Cancelled and runs cleanup.
                    activeUploads[uploadId]?.cancel()
                    // --- 发出取消事件 ---
                    UploadStatusManager.publish(
                        UploadStatus.Completed(
                                UploadResult.Cancelled(uploadId)))
                    cleanupUpload(startId, uploadId)
                }
            }
            "ACTION_CANCEL_ALL" -> {
                // Cancel all active uploads
                activeUploads.keys.forEach { uploadId ->
                    // --- 发出取消事件 ---
                    UploadStatusManager.publish(
                        UploadStatus.Completed(
                            UploadResult.Cancelled(uploadId)))
                }
                activeUploads.values.forEach { job -> job.cancel() }
                activeUploads.clear()
                notificationManager.cancelAllNotifications()
                UploadStatusManager.clearAllUploadStreams()
                // No uploads left, stop service
                L.i("Uploader FileUploadService cancelAllUploads() stopForeground activeUploads isEmpty!")
                // Here startId equals lastStartId, which was set at the top of this call.
                stopForegroundService(this, startId)
            }
        }

        return Service.START_NOT_STICKY // Service is restarted only if there are pending intents
    }

    /**
     * The system calls this when a foreground service of this type exceeds its allowed run time
     * (API 35 and up); the service is stopped with that start id.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopForegroundService(this, startId) // 超时后停止服务
    }

    /**
     * The startId parameter is only logged; stopping uses lastStartId. Removing an id that is
     * already gone leaves the map unchanged.
     */
    fun cleanupUpload(startId: Int, uploadId: String) {
        activeUploads.remove(uploadId)
        notificationManager.cancelNotification(uploadId)
        UploadStatusManager.removeUploadStream(uploadId)
        // 全部任务完成后再停止服务
        L.i("Uploader FileUploadService cleanupUpload() startId: $startId, uploadId: $uploadId, activeUploads.size: ${activeUploads.size}")
        if (activeUploads.isEmpty()) {
            L.i("Uploader FileUploadService cancelUpload() stopForeground activeUploads isEmpty!")
            stopForegroundService(this, lastStartId)
        }
    }

    /**
     * The failure is logged, then handled like any other ending through cleanupUpload.
     */
    private fun handleUploadFailure(startId: Int, uploadId: String, error: Throwable) {
        L.e(error, "Uploader Upload failed for $uploadId in service")
        cleanupUpload(startId,uploadId) // Clean up notification and stop service if last job
    }
}
