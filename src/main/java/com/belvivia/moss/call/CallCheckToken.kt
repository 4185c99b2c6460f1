/*
 * Names a TypeToken subclass fixed to SocketResult<CallCheck>, as CallCheckResultToken does.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CallCheckToken : TypeToken<SocketResult<CallCheck>>()
