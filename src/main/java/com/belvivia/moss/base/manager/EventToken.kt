/*
 * Fixes TypeToken's type argument to Event through a concrete subclass.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.TypeToken

@Suppress("UNUSED")
class EventToken : TypeToken<Event>()
