/*
 * Names SocketResult<NotifyCallState> as a TypeToken subclass, keeping its generic argument.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.call.model.NotifyCallState
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class NotifyCallStateResultType : TypeToken<SocketResult<NotifyCallState>>()
