/*
 * Orders list entries by ascending contact time, so the largest time sorts last; null and
 * non-contact entries count as time 0.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.sdk.model.dto.SelectContactItem

class ContactTimeComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        fun Any?.timeOf(): Long {
            if (this is SelectContactItem) return time
            return 0
        }
        return compareValues(a.timeOf(), b.timeOf())
    }
}
