/*
 * Subclasses TypeToken with MessageExtra as its type argument and adds no members.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTypeToken4 : TypeToken<MessageExtra>()
