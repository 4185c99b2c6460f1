/*
 * Parses a push payload's JSON into NotificationData and passes it to MessageNotifications to
 * show, unless a queued NotificationFilter matches it.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil

suspend fun MessageReceivedCoroutine(json: String) {
    val data = try {
        MoshiUtil.moshiBuild.adapter<NotificationData>(NotificationDataTypeToken().type).fromJson(json)
    } catch (e: Exception) {
        L.e(e)
        // Malformed JSON is logged and treated like a null parse, so nothing is shown.
        null
    }
    data?.run {
        L.d("onMessageReceived $eventId")

        // A filter that claims the push (the calls module's) handles it itself.
        if (PendingMessages.queue.any { (it as? NotificationFilter)?.matches(this) == true }) return
        MessageNotifications.showNotification(this)
    }
}
