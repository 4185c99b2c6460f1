/*
 * Single-method predicate; a match in PendingMessages.queue suppresses the default notification.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.NotificationData

fun interface NotificationFilter {
    fun matches(notificationData: NotificationData): Boolean
}
