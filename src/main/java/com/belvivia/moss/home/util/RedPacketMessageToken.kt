/*
 * Subclass that fixes RedPacketMessage as the TypeToken's type argument.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.RedPacketMessage
import com.belvivia.moss.sdk.util.TypeToken

class RedPacketMessageToken : TypeToken<RedPacketMessage>()
