/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<PushMessage>.
 */
package com.belvivia.moss.call

import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class PushMessageToken : TypeToken<SocketResult<PushMessage>>()
