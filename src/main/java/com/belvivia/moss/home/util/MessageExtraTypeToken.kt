package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

/**
 * TypeToken subclass that exposes the generic type MessageExtra through its type.
 */
class MessageExtraTypeToken : TypeToken<MessageExtra>()
