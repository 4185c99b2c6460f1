/*
 * Callback for a selection screen that reports the selected count, toggles of contact or
 * conversation items, and a reached selection limit.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem

interface ContactSelectionCallback {
    fun getSelectedCount(): Int
    
    fun onContactSelectionChanged(selected: Boolean, item: SelectContactItem)
    
    fun onConversationSelectionChanged(selected: Boolean, item: SelectConversationRoomItem)
    
    fun onLimitReached()
}
