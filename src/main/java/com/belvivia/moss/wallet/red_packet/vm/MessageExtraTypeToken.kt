/*
 * TypeToken subclass that fixes the generic type argument to MessageExtra.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class MessageExtraTypeToken : TypeToken<MessageExtra>()
