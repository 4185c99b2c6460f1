package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

/** Type token for parsing a [MessageExtra] from JSON. */
class MessageExtraTypeToken : TypeToken<MessageExtra?>()
