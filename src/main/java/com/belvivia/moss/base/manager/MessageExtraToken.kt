/*
 * Subclasses TypeToken so that MessageExtra's generic type is captured at runtime.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraToken : TypeToken<MessageExtra>()
