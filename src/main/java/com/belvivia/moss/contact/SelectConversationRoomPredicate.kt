/*
 * Decides whether a list element refers to the same conversation room as item by comparing ids.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem

class SelectConversationRoomPredicate(private val item: SelectConversationRoomItem, private val type: Int) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return when(type) {
            // Type 1 returns false for anything that is not a SelectConversationRoomItem.
            1 -> {
                p1 is SelectConversationRoomItem && p1.id == item.id
            }
            else -> {
                // Any other type casts directly, so an element of another class throws
                // ClassCastException.
                p1 as SelectConversationRoomItem
                p1.id == item.id
            }
        }
    }
}
