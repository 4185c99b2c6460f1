/*
 * Captures NotificationData's type for the Moshi adapter in MessageReceivedCoroutine.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.sdk.util.TypeToken

class NotificationDataTypeToken : TypeToken<NotificationData>()
