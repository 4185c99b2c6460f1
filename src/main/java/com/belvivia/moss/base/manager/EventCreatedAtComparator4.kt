/*
 * Orders events newest first: b's createdAt is compared with a's, so larger timestamps sort
 * earlier.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event

import java.util.Comparator

class EventCreatedAtComparator4<T> : Comparator<Event> {
    override fun compare(a: Event, b: Event): Int {
        return compareValues(b.createdAt, a.createdAt)
    }
}
