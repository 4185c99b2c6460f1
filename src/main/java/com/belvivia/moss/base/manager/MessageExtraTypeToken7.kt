/*
 * Gives a typed token for deserializing MessageExtra.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTypeToken7 : TypeToken<MessageExtra>()
