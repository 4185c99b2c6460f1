/*
 * Applies any given comparator first and uses insertedAt only to order its ties. Wrapped around
 * CreatedAtComparator, it gives the same order as CreatedAtThenInsertedAtComparator.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import kotlin.comparisons.compareValues

class InsertedAtComparator(val comparator: Comparator<ConversationItemDto>) : Comparator<ConversationItemDto> {
    override fun compare(o1: ConversationItemDto, o2: ConversationItemDto): Int {
        val compare = comparator.compare(o1, o2)
        if (compare != 0) {
            return compare
        }
        return compareValues(o1.insertedAt, o2.insertedAt)
    }
}
