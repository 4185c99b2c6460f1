package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

/**
 * Type token capturing [MessageExtra] for Moshi adapter lookup.
 */
class MessageExtraTypeToken3 : TypeToken<MessageExtra>()
