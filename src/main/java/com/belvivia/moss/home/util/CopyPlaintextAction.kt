/*
 * Popup menu listener that copies the bound message's plaintext to the clipboard, whatever item
 * index is passed.
 */
package com.belvivia.moss.home.util

import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import app.popup.TextPopupMenu

class CopyPlaintextAction(
    activity: AppCompatActivity,
    private val item: ConversationItemDto
) : TextPopupMenu.ItemSelectListener {

    override fun onItemSelected(i: Int) {
        // A null plaintext copies an empty string instead of failing.
        ClipboardUtils.copyToClipboard(this.item.plaintext ?: "", null)
    }
}
