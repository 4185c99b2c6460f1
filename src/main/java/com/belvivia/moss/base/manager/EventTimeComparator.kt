package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event

/**
 * Orders events oldest first by createdAt.
 */
class EventTimeComparator<T : Event> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a.createdAt, b.createdAt)
}
