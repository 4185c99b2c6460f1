/*
 * Orders conversation items by createdAt only. Items with equal createdAt compare as 0, and
 * CreatedAtThenInsertedAtComparator then breaks those ties.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import kotlin.comparisons.compareValues

class CreatedAtComparator: Comparator<ConversationItemDto> {

    override fun compare(o1: ConversationItemDto, o2: ConversationItemDto): Int {
        return compareValues(o1.createdAt, o2.createdAt)

    }
}
