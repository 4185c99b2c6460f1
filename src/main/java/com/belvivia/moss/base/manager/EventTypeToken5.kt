/*
 * A TypeToken subclass fixed to Event, so callers can use one reusable token for that type.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.TypeToken

class EventTypeToken5 : TypeToken<Event>()
