/*
 * Builds and posts the single call notification, with ID 200, that stands for the current call.
 * showCallNotification is the entry point: it records the current room, creates the channels, asks
 * buildNotification for a CallStyle notification, starts or stops the ringtone and posts the
 * result. buildNotification and buildActionIntent each encode the call parameters as a query
 * string on a data URI aimed at MainActivity, so a tap on the body or on a button reopens that
 * activity with the call's details. Incoming calls get accept and reject buttons, while outgoing
 * or answered calls get a hang-up button.
 */
package com.belvivia.moss.call.telecom

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.DisconnectCause
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.impl.Router
import orzs.faawt.ckj_20260322175801.R
import unnamed.RingtonePlayer

object CallNotifications {

    /**
     * Built on the first .value access rather than when the object is initialized, and shared by
     * every method here.
     */
    val notificationManager = lazy {
        NotificationManagerCompat.from(MossSdk.getContext())
    }

    fun buildNotification(params: CallActivityParams): Notification {
        L.i("CallApp createNotification() params: ${params.toJson()}")
        // An empty name falls back to "unknown", so the notification never shows a blank caller.
        val name = params.name.ifEmpty { "unknown" }
        val person = Person.Builder()
            .setName(name)
            .build()
        val dailyRoomUrl = params.dailyRoomUrl
        // Copies the caller's name and sets the room URL as the Person URI; this Person, not
        // person, is the one handed to CallStyle.
        val myselfPerson = Person.Builder()
            .setName(person.name).setUri(dailyRoomUrl)
            .setImportant(true)
            .build()


        // Group calls route to "/group" and every other type to "/"; buildActionIntent makes the
        // same choice, so the body and the buttons target one route.
        val path = if (params.type == CallType.GROUP.value) "/group" else "/"

        val url = Router.with()
            .host("call")
            .path(path)
            .buildURL()

        val intent = Intent(Intent.ACTION_MAIN)
        intent.setComponent(
            ComponentName(
                MossSdk.getContext(),
                "com.belvivia.moss.MainActivity"
            )
        )
        // CLEAR_TOP closes the activities above an existing MainActivity in the task instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Null fields are written as the text "null" (for example, no pubkeys gives pubkeys=null).
        // There is no action parameter, which is what marks a tap on the body apart from a button
        // press.
        val notificationUri =
            "$url?pubkey=${params.pubkey}&type=${params.type}&dailyRoomId=${params.dailyRoomId}&dailyRoomUrl=${params.dailyRoomUrl}&pubkeys=${params.pubkeys?.toJson()}&groupId=${params.groupId}&isOutgoing=${params.isOutgoing}"
        intent.setData(notificationUri.toUri())

        L.i("CallApp notification url $notificationUri")
        // Request code 0 is shared with the button intents; they stay separate PendingIntents only
        // because Intent matching compares the data URI, which differs in its action parameter.
        val pendingIntent = PendingIntent.getActivity(

            MossSdk.getContext(), 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Outgoing calls count as ongoing from the start, incoming ones only once isActive.
        // Example: incoming with isActive false gives reject/accept buttons on the incoming
        // channel; with true it gives hang-up on the ongoing channel.
        val isOngoing = if (params.isOutgoing) true else params.isActive

        val style = if (isOngoing) {
            val disconnectAction = CallAction.Disconnect(DisconnectCause(DisconnectCause.LOCAL))
            val disconnectPendingIntent = buildActionIntent(disconnectAction, params)
            NotificationCompat.CallStyle.forOngoingCall(myselfPerson, disconnectPendingIntent)
        } else {
            val rejectAction = CallAction.Disconnect(DisconnectCause(DisconnectCause.REJECTED))
            val rejectCallPendingIntent =
                buildActionIntent(rejectAction, params)
            val audioCallPendingIntent = buildActionIntent(CallAction.Accept,params)
            NotificationCompat.CallStyle.forIncomingCall(
                myselfPerson,
                rejectCallPendingIntent,audioCallPendingIntent
            )
        }
        // These IDs must match the ones created in createChannels, or the notification has no
        // channel to post to.
        val channelId =
            if (isOngoing) "telecom_ongoing_channel4" else "telecom_incoming_channel4"
        val notificationBuilder = NotificationCompat.Builder(MossSdk.getContext(), channelId)
            .setSmallIcon(R.drawable.ic_conversation_notification_call)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setStyle(style)
            .setFullScreenIntent(pendingIntent, true)

        return notificationBuilder.build()

    }

    /**
     * Runs before every post; recreating a channel with an existing ID is permitted by the
     * platform and does not reset importance the user has changed.
     */
    fun createChannels() {
        val incomingChannel =
            NotificationChannel(
                "telecom_incoming_channel4",
                "Incoming calls",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // Lets the full incoming-call content appear on the lock screen.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        val ongoingChannel =
            NotificationChannel(
                "telecom_ongoing_channel4",
                "Ongoing calls",
                NotificationManager.IMPORTANCE_DEFAULT
            )

        notificationManager.value.createNotificationChannels(
            listOf(
                incomingChannel,
                ongoingChannel
            )
        )
    }

    /**
     * Builds the same MainActivity deep link as buildNotification, plus an action parameter that
     * names the pressed button.
     */
    private fun buildActionIntent(callAction: CallAction, params: CallActivityParams): PendingIntent {
        val path = if (params.type == CallType.GROUP.value) "/group" else "/"

        val url = Router.with()
            .host("call")
            .path(path)
            .buildURL()

        val intent = Intent(Intent.ACTION_MAIN)
        intent.setComponent(
            ComponentName(
                MossSdk.getContext(),
                "com.belvivia.moss.MainActivity"
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Accept maps to AcceptCall; any Disconnect, LOCAL or REJECTED alike, maps to CancelCall;
        // every other CallAction maps to an empty string.
        val action = if (callAction is CallAction.Accept) "AcceptCall" else if ( callAction is CallAction.Disconnect)  "CancelCall" else ""
        val notificationUri =
            "$url?pubkey=${params.pubkey}&type=${params.type}&dailyRoomId=${params.dailyRoomId}&dailyRoomUrl=${params.dailyRoomUrl}&pubkeys=${params.pubkeys?.toJson()}&action=$action&groupId=${params.groupId}&isOutgoing=${params.isOutgoing}"
        intent.setData(notificationUri.toUri())

        L.i("CallApp notification url $notificationUri")
        val pendingIntent = PendingIntent.getActivity(

            MossSdk.getContext(), 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    fun showCallNotification(params: CallActivityParams) {
        // Remember the conversation (group or peer) and room of the current call
        MossSdk.currentRoomId = Pair(
            if (!params.groupId.isNullOrEmpty()) params.groupId.toString() else params.pubkey,
            params.dailyRoomId
        )
        // Clears the previous call notification with the same ID. This happens, like the
        // currentRoomId update, even when posting is not allowed.
        notificationManager.value.cancel(null, 200)
        // Below Android 13 no runtime permission is needed; from 13 on, without POST_NOTIFICATIONS
        // nothing is shown and no ringtone starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                MossSdk.getContext(), Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                createChannels()
                val notification = buildNotification(params)
                L.i("CallApp updateCallNotification() params: ${params.toJson()}")
                // The ringtone is handled only for incoming calls: an answered call stops it and a
                // ringing one starts it. Outgoing calls leave it alone.
                if (!params.isOutgoing) {
                    if (params.isActive) {
                        RingtonePlayer.terminatePlayback("isActive == true, so turn off the ringtone")
                    } else {
                        RingtonePlayer.start( MossSdk.getContext()  )

                    }
                }
                notificationManager.value.notify(200, notification)
            } catch (e: Exception) {
                // Any failure in channel creation, building or posting is logged and swallowed, so
                // callers never see it.
                L.e(e)
            }
        }
    }
}
