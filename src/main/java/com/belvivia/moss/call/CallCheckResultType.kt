/*
 * Captures SocketResult<CallCheck> as a generic supertype so its type argument survives erasure.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CallCheckResultType : TypeToken<SocketResult<CallCheck>>()
