/*
 * Subclass that keeps MessageExtra as TypeToken's generic argument in its class signature.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTypeTokenC : TypeToken<MessageExtra>()
