/*
 * Captures the MessageExtra type as a TypeToken for type-based lookups.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.TypeToken

class ViewUtils : TypeToken<MessageExtra>()
