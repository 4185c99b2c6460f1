/*
 * An empty TypeToken subclass whose supertype records the argument MessageExtra.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTokenI : TypeToken<MessageExtra>()
