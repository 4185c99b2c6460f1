/*
 * Supplies a Comparator that sorts conversation items oldest first by createdAt, leaving null
 * handling to compareValues, for use with sortedWith or sortWith.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

/**
 * 按 createdAt 升序比较会话条目，createdAt 为空的排在前面。
 */
class ConversationItemComparator : Comparator<ConversationItemDto> {
    override fun compare(a: ConversationItemDto, b: ConversationItemDto): Int {
        return compareValues(a.createdAt, b.createdAt)
    }
}
