/*
 * Names a TypeToken subclass fixed to a bare SocketResultCmd, without a SocketResult wrapper.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.sdk.util.TypeToken

class SocketResultCmdToken2 : TypeToken<SocketResultCmd>()
