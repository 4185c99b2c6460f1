/*
 * Declares a concrete subclass of TypeToken fixed to MessageExtra.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTypeToken : TypeToken<MessageExtra>()
