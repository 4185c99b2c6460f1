package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.RedPacketMessage
import com.belvivia.moss.sdk.util.TypeToken

/**
 * TypeToken subclass that exposes the generic type RedPacketMessage through its type.
 */
class RedPacketMessageTypeToken : TypeToken<RedPacketMessage>()
