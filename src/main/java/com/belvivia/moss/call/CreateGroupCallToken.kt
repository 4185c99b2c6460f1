/*
 * Names a TypeToken subclass whose type argument is fixed to SocketResult<CreateGroupCall>.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.util.TypeToken

class CreateGroupCallToken : TypeToken<SocketResult<CreateGroupCall>>()
