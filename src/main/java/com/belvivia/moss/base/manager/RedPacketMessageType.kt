/*
 * TypeToken subclass fixing its type argument to RedPacketMessage.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.RedPacketMessage
import com.belvivia.moss.sdk.util.TypeToken

class RedPacketMessageType : TypeToken<RedPacketMessage>()
