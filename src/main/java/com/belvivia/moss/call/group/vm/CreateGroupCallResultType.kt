/*
 * Names SocketResult<CreateGroupCall> as a TypeToken subclass, keeping its generic argument.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.util.TypeToken

class CreateGroupCallResultType : TypeToken<SocketResult<CreateGroupCall>>()
