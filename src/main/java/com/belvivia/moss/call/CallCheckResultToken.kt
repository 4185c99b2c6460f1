/*
 * Names a TypeToken subclass fixed to SocketResult<CallCheck>, the same type as CallCheckToken.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CallCheckResultToken : TypeToken<SocketResult<CallCheck>>()
