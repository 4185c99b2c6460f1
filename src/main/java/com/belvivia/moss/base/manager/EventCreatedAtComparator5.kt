/*
 * Sorts elements by Event createdAt, newest first, by swapping the operands passed to
 * compareValues.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event

class EventCreatedAtComparator5<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Every element must be an Event, or the cast throws ClassCastException.
        return compareValues(
            (o2 as Event).createdAt,
            (o1 as Event).createdAt
        )
    }
}
