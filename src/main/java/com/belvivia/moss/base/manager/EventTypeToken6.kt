/*
 * Concrete TypeToken subclass that fixes the type argument to Event.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.TypeToken

class EventTypeToken6 : TypeToken<Event>() {}
