/*
 * Names SocketResultCmd as a TypeToken subclass, with no generic argument of its own.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.sdk.util.TypeToken

class SocketResultCmdType : TypeToken<SocketResultCmd>()
