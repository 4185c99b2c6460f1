/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<NotifyCallState>.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.NotifyCallState
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class NotifyCallStateToken : TypeToken<SocketResult<NotifyCallState>>()
