/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<CallCreated>.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CallCreated
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CallCreatedToken : TypeToken<SocketResult<CallCreated>>()
