/*
 * A conversation room item with a toggleable selection flag. Its data-class equality compares only
 * isSelect.
 */
package com.belvivia.moss.sdk.model.dto

data class SelectConversationRoomItem(
    var isSelect: Boolean
): ConversationRoomItemDto() {
    var displayName: String? = null
    var time: Long = 0

    fun toggleSelect() {
        isSelect = !isSelect
    }
}
