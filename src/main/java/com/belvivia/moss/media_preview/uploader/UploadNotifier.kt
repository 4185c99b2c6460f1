/*
 * Shows one system notification per upload and keeps it in step with that upload's status. The
 * init block registers a silent channel when the notifier is created. assignNotificationId must
 * run for an upload before updateNotification, which posts nothing for an upload without an id.
 * buildNotification turns a status into a notification with text, progress bar and icon, or null
 * for a queued upload. The cancel methods remove the posted notifications together with their ids.
 */
package com.belvivia.moss.media_preview.uploader

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.belvivia.moss.sdk.util.L
import java.util.concurrent.ConcurrentHashMap
import orzs.faawt.ckj_20260322175801.R

class UploadNotifier(
    private val uploadService: FileUploadService,
    private val notificationManager: NotificationManager
) {
    companion object {
        private const val CHANNEL_ID = "file_upload_channel"
        /**
         * Ids are pre-incremented from this base, so the first upload gets 7001.
         */
        private const val NOTIFICATION_ID_BASE = 7000
    }

    private var notificationId = NOTIFICATION_ID_BASE
    /**
     * Holds only uploads that currently own a notification id; entries leave through the cancel
     * methods.
     */
    private val activeNotifications = ConcurrentHashMap<String, Int>() // uploadId -> notificationId

    init {
        // Sound, vibration, lights, badge and Do Not Disturb bypass are all turned off, so
        // frequent progress updates stay quiet.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Upload file",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(false)
            setSound(null, null)
            enableVibration(false)
            enableLights(false)
            setVibrationPattern(LongArray(0))
            setBypassDnd(false)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * 创建不同状态的通知
     */
    fun buildNotification(
        uploadId: String,
        fileName: String,
        status: UploadStatus
    ): Notification? {
        L.i("Uploader createNotification() uploadId=$uploadId, fileName=$fileName, status=$status")
        val context = uploadService
        val contentTitle = context.getString(R.string.message_file_upload_title_android)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(contentTitle)
            .setOngoing(true)
            .setNumber(-1)
            .setContentIntent(null)
            .setVibrate(LongArray(0))
            .setSilent(true)
            .setDefaults(0)

        // Queued yields null, which makes updateNotification post nothing.
        when (status) {
            is UploadStatus.Queued -> return null
            is UploadStatus.Preparing -> {
                val textContent = context.getString(R.string.message_file_upload_preparing_android)
                builder.setContentText("$textContent: $fileName")
                    .setProgress(0, 0, true)
            }

            is UploadStatus.Uploading -> {
                // Progress is scaled from a fraction and truncated: 0.375 becomes 37, shown on a
                // bar of 37 out of 100.
                val progress = (status.progress * 100).toInt()
                val textContent = context.getString(R.string.message_file_upload_uploading_android)
                builder.setContentText("$textContent: $fileName ($progress%)")
                    .setProgress(100, progress, false)
            }

            is UploadStatus.Completed -> {
                // A finished upload's notification can be swiped away, unlike the ongoing ones.
                builder.setOngoing(false)
                when (val result = status.result) {
                    is UploadResult.Success -> {
                        val textContent = context.getString(R.string.message_file_upload_completed_android)
                        builder.setContentText("$textContent: $fileName")
                            .setProgress(0, 0, false)
                            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                            .clearActions()
                    }

                    is UploadResult.Failed -> {
                        val textContent = context.getString(R.string.message_file_upload_failed_android)
                        builder.setContentText("$textContent: $fileName")
                            .setProgress(0, 0, false)
                            .setSmallIcon(android.R.drawable.stat_notify_error)
                            .clearActions()
                    }

                    is UploadResult.Cancelled -> {
                        val textContent = context.getString(R.string.message_file_upload_canceled_android)
                        builder.setContentText("$textContent: $fileName")
                            .setProgress(0, 0, false)
                            .setSmallIcon(android.R.drawable.ic_menu_close_clear_cancel)
                            .clearActions()
                    }
                }
            }
        }

        return builder.build()
    }

    /** The notification id of [uploadId], given out on first use. */
    fun assignNotificationId(uploadId: String): Int {
        // Repeated calls for the same upload return the same id; the counter moves only for a new
        // upload id.
        return activeNotifications.getOrPut(uploadId) { ++notificationId }
    }

    fun cancelNotification(uploadId: String) {
        // An unknown upload id removes nothing and cancels nothing.
        activeNotifications.remove(uploadId)?.let { notificationManager.cancel(it) }
    }

    fun cancelAllNotifications() {
        activeNotifications.values.forEach { notificationManager.cancel(it) }
        // After the map is cleared, later updates for these uploads post nothing until they are
        // given new ids.
        activeNotifications.clear()
    }

    fun updateNotification(uploadId: String, fileName: String, status: UploadStatus) {
        val notificationId = activeNotifications[uploadId] ?: return
        val notification = buildNotification(uploadId, fileName, status) ?: return
        // Posting with the same id replaces the upload's previous notification instead of adding
        // another.
        notificationManager.notify(notificationId, notification)
    }

}
