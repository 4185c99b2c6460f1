/*
 * Watches the message input. Typing an @ in a group chat opens the contact picker to choose a
 * mention, and any other edit saves the draft. Every change refreshes the send buttons. When
 * mentionEnabled is set, afterTextChanged also shows or hides the text send button depending on
 * whether the input is blank. It uses the fragment's sendButtonVisible flag so visibility is only
 * touched when it actually changes.
 */
package com.belvivia.moss.home.conversation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.CallbackDispatcher
import com.belvivia.moss.home.util.DraftStore
import com.belvivia.moss.base.util.ViewUtils
import com.xiaojinzi.component.impl.Router

class MentionTextWatcher(
    val fragment: ConversationFragment,
    val groupId: String,
    val mentionEnabled: Boolean
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Only the inserted range from i to i + i2 is checked, so deleting an @ or editing
        // elsewhere does not open the picker. For example, pasting "hi @" triggers it, while
        // backspacing over an @ does not.
        if (charSequence != null && i2 > 0 && charSequence.subSequence(i, i + i2).contains("@") && fragment.viewModel.isGroupChat()) {
            Router.with(fragment.activity)
                .host("contact")
                .path("/select")
                .putString("groupId", fragment.getPubkey())
                .putInt("type", 1)
                .putString("selectAction", "group_member_mention")
                .requestCodeRandom()
                .forwardForResult(
                    CallbackDispatcher(
                        21,
                        fragment,
                        charSequence
                    )
                )
        } else {
            // Drafts are saved only on this branch, together with the quoted message id and
            // mention list, keyed by groupId.
            charSequence?.let { text ->
                DraftStore.saveDraft(groupId, text, fragment.quotedMsgId, fragment.mentionList)
            }
        }
        fragment.updateSendButtons(charSequence)
    }

    override fun afterTextChanged(editable: Editable?) {
        if (mentionEnabled) {
            val emptyEdit = editable.isNullOrBlank()
            if (!emptyEdit && !fragment.sendButtonVisible) {
                fragment.sendButtonVisible = true
                fragment.binding.textSend.visibility = View.VISIBLE
            } else if (emptyEdit && fragment.sendButtonVisible) {
                fragment.sendButtonVisible = false
                ViewUtils.hide(fragment.binding.textSend)
            }
        }
    }
}
