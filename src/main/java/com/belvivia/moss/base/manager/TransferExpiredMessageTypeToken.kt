/*
 * Subclasses TypeToken so the TransferExpiredMessage type can be captured at runtime.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.TransferExpiredMessage
import com.belvivia.moss.sdk.util.TypeToken

class TransferExpiredMessageTypeToken : TypeToken<TransferExpiredMessage>()
