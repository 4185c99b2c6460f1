package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

/**
 * Captures MessageExtra, whose type ForwardMessageAction passes to Moshi to parse extras.
 */
class ForwardMessageExtraTypeToken : TypeToken<MessageExtra>()
