/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<NotificationData>, a
 * Firebase model.
 */
package com.belvivia.moss.call

import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class NotificationDataToken : TypeToken<SocketResult<NotificationData>>()
