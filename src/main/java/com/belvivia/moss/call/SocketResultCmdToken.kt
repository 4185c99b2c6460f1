/*
 * Concrete TypeToken subclass whose type argument is SocketResultCmd.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.sdk.util.TypeToken

class SocketResultCmdToken : TypeToken<SocketResultCmd>()
