/*
 * Holds the FCM token and an APNs token that callers may leave out.
 */
package com.belvivia.moss.base.firebase.model

class PushToken(
    val fcmToken: String,
    val apnsToken: String = ""
)
