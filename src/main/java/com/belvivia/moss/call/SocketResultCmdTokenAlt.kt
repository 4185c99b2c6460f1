/*
 * Another concrete TypeToken subclass, also with SocketResultCmd as its argument.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.sdk.util.TypeToken

class SocketResultCmdTokenAlt : TypeToken<SocketResultCmd>()
