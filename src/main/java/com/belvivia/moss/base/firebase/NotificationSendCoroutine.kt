/*
 * Shows a local notification for the given data, but only when Google Play is unavailable;
 * otherwise invoke does nothing.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.base.util.GooglePlayUtils
import com.belvivia.moss.sdk.util.L

class NotificationSendCoroutine(
    private val data: NotificationData
) {
    /**
     * As a suspending operator, callers run this as instance() from inside a coroutine.
     */
    suspend operator fun invoke() {
        if (!GooglePlayUtils.isGooglePlayAvailable()) {
            L.i("eventId: ${data.eventId}")
            MessageNotifications.showNotification(data)
        }
    }
}
