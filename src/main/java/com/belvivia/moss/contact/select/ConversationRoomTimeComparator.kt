/*
 * Orders list entries by ascending conversation room time, so the largest time sorts last; null
 * and non-room entries count as time 0.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem

class ConversationRoomTimeComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        fun Any?.timeOf(): Long {
            if (this is SelectConversationRoomItem) return time
            return 0
        }
        return compareValues(a.timeOf(), b.timeOf())
    }
}
