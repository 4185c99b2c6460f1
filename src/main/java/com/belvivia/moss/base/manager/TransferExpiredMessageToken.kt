/*
 * Subclasses TypeToken so that TransferExpiredMessage's generic type is captured at runtime.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.TransferExpiredMessage
import com.belvivia.moss.sdk.util.TypeToken

class TransferExpiredMessageToken : TypeToken<TransferExpiredMessage>()
