/*
 * Declares a TypeToken subclass fixed to MessageExtra, for code that needs a
 * TypeToken<MessageExtra> instance.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraToken2 : TypeToken<MessageExtra>()
