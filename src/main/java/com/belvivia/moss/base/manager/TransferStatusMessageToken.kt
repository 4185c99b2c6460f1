/*
 * Subclasses TypeToken so that TransferStatusMessage's generic type is captured at runtime.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.TransferStatusMessage
import com.belvivia.moss.sdk.util.TypeToken

class TransferStatusMessageToken : TypeToken<TransferStatusMessage>()
