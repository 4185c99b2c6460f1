/*
 * Sorts Event items newest first, because b's createdAt is compared against a's.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event

class EventCreatedAtComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as Event).createdAt, (a as Event).createdAt)
}
