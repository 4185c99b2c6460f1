/*
 * Popup menu listener that, for any selected item index, asks the conversation fragment to quote
 * the bound message; a null fragment makes it do nothing.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import app.popup.TextPopupMenu

class ConversationItemCallbackAction(
    private val fragment: ConversationFragment?,
    private val item: ConversationItemDto
) : TextPopupMenu.ItemSelectListener {

    override fun onItemSelected(i: Int) {
        fragment?.showQuote2(this.item.id, this.item)
    }
}
