/*
 * Captures SocketResult<CreateRoom> as a generic supertype so its type argument survives erasure.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.CreateRoom
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.util.TypeToken

class CreateRoomResultType : TypeToken<SocketResult<CreateRoom>>()
