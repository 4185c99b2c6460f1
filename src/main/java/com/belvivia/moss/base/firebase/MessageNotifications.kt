/*
 * Builds, posts and cancels high-priority message notifications whose tap opens the app's launch
 * screen. showNotification gets the id from the event id's hashCode and passes it to
 * buildNotification, which also uses it as the PendingIntent request code. cancelByEventId derives
 * the same number, so it reaches the notification posted for that event. Posting the same event
 * again replaces the earlier one.
 */
package com.belvivia.moss.base.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.sdk.MossSdk

/**
 * Posts and cancels the message notifications; one notification per event, keyed by the event id's hash.
 */
object MessageNotifications {

    private const val CHANNEL_ID = "message_channel"

    /** Receives notifications raised while the relay connection is running; none when unset. */
    interface NotificationHandler {
        fun send(data: NotificationData)

        fun handleNotification(data: NotificationData)
    }

    @JvmField var notificationHandler: NotificationHandler? = null

    @JvmStatic
    fun buildNotification(notificationId: Int, data: NotificationData): Notification {
        val context: Context = MossSdk.getContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every build. Re-creating an existing channel id does not reset
        // its importance or the user's settings, and the channel has to exist before anything is
        // posted to it.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_HIGH)
        )
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // With no launcher activity there is no launch intent, and the notification is posted
        // without a tap action. The per-event request code keeps FLAG_UPDATE_CURRENT from
        // overwriting another event's pending intent.
        val contentIntent = if (launchIntent != null) {
            PendingIntent.getActivity(
                context, notificationId, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else null
        // A non-empty group name wins over the sender, so group messages show the group and direct
        // ones show the sender's username.
        val title = if (!data.groupName.isNullOrEmpty()) data.groupName else data.username
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(data.content)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }

    @JvmStatic
    fun showNotification(data: NotificationData) {
        val context: Context = MossSdk.getContext()
        // 0 is PackageManager.PERMISSION_GRANTED. Without notification permission the call returns
        // silently and nothing is built or posted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return
        }
        val notificationId = data.eventId.hashCode()
        NotificationManagerCompat.from(context).notify(notificationId, buildNotification(notificationId, data))
    }

    @JvmStatic
    fun cancelByEventId(eventId: String) {
        NotificationManagerCompat.from(MossSdk.getContext()).cancel(eventId.hashCode())
    }
}
