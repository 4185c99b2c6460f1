package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.util.TypeToken

/**
 * Subclasses TypeToken with TransferMessage as its type argument and adds no members.
 */
class TransferMessageCacheTypeToken : TypeToken<TransferMessage>()
