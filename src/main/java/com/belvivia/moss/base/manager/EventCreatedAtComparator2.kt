package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event

import java.util.Comparator

/**
 * Comparator that orders [Event]s in descending chronological order based on
 * their `createdAt` timestamp (newest first).
 */
class EventCreatedAtComparator2 : Comparator<Event> {

    override fun compare(o1: Event, o2: Event): Int {
        // Arguments are swapped to sort newest first; compareValues puts null timestamps before
        // any value.
        return compareValues(o2.createdAt, o1.createdAt)
    }
}
