/*
 * Same shape as EventRawTypeToken: a TypeToken bound to Event with an empty body.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.TypeToken

class EventTypeToken2: TypeToken<Event>() {

}
