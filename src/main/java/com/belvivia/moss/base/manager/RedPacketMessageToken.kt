package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.RedPacketMessage
import com.belvivia.moss.sdk.util.TypeToken

/***
 * red packet message token
 */
class RedPacketMessageToken : TypeToken<RedPacketMessage?>()
