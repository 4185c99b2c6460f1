/*
 * Names SocketResult<CallCheck> as a TypeToken subclass, keeping its generic argument.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CallCheckResultType : TypeToken<SocketResult<CallCheck>>()
