/*
 * Subclass that fixes TransferMessage as the TypeToken's type argument.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.util.TypeToken

class TransferMessageToken : TypeToken<TransferMessage>()
