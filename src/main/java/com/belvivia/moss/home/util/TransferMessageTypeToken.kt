package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.util.TypeToken

/**
 * TypeToken subclass that exposes the generic type TransferMessage through its type.
 */
class TransferMessageTypeToken : TypeToken<TransferMessage>()
