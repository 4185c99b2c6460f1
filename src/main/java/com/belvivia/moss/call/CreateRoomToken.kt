/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<CreateRoom>.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CreateRoom
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CreateRoomToken : TypeToken<SocketResult<CreateRoom>>()
