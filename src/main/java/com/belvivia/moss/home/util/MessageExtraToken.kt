/*
 * Subclass that fixes MessageExtra as the TypeToken's type argument.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraToken : TypeToken<MessageExtra>()
