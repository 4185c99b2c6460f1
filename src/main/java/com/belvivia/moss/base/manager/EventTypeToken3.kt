/*
 * Captures the Event type as a TypeToken subclass for generic-aware adapters.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.TypeToken

class EventTypeToken3 : TypeToken<Event>() {
}
