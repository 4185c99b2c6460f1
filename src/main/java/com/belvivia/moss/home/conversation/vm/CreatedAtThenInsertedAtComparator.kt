/*
 * Orders conversation items by createdAt and hands the first key to the given CreatedAtComparator.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import kotlin.comparisons.compareValues

class CreatedAtThenInsertedAtComparator(val comparator: CreatedAtComparator) : Comparator<ConversationItemDto> {

    override fun compare(a: ConversationItemDto, b: ConversationItemDto): Int {
        val compare = comparator.compare(a, b)
        // For example, createdAt 5 against 7 returns at once, while 5 against 5 falls through to
        // insertedAt.
        if (compare != 0) {
            return compare
        }
        return compareValues(a.insertedAt, b.insertedAt)
    }
}
