package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.TransferStatusMessage
import com.belvivia.moss.sdk.util.TypeToken

/**
 * Subclasses TypeToken with TransferStatusMessage as its type argument and adds no members.
 */
class TransferStatusMessageTypeToken : TypeToken<TransferStatusMessage>()
