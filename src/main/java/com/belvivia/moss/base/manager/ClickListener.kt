/*
 * Captures the TransferMessage type as a TypeToken for type-based lookups.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.TransferMessage
import com.belvivia.moss.sdk.util.TypeToken

class ClickListener : TypeToken<TransferMessage>()
