/*
 * Inserts a picked emoji into the message input at the cursor and moves the cursor just past it.
 */
package com.belvivia.moss.home.conversation

import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiViewItem

internal class EmojiInsertConsumer(
    private val fragment: ConversationFragment,
) : Consumer<EmojiViewItem> {
    override fun accept(item: EmojiViewItem) {
        val emoji = item.emoji
        val editText = fragment.binding.inputEdit
        val editable = editText.text
        // selectionStart is -1 when the field has no selection, so it is clamped to 0 and the
        // emoji goes at the start.
        val cursorIndex = editText.selectionStart.coerceAtLeast(0)
        editable.insert(cursorIndex, emoji)
        // Emoji length counts UTF-16 units, e.g. 2 for a surrogate pair, so the cursor lands after
        // the whole emoji.
        fragment.binding.inputEdit.setSelection(cursorIndex + emoji.length)
    }
}
