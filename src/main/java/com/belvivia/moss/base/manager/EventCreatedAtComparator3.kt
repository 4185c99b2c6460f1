/*
 * Orders events newest first by comparing createdAt in reverse, so larger timestamps sort earlier.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import java.util.Comparator

class EventCreatedAtComparator3 : Comparator<Event> {
    override fun compare(a: Event, b: Event): Int {
        return compareValues(b.createdAt, a.createdAt)
    }
}
