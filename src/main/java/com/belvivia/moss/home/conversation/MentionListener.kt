/*
 * Keeps the fragment's mention list and the saved draft for this pubkey in step when a user
 * mention is deleted from the input. Additions and partial deletions change nothing.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.model.UserNameMentionable
import com.belvivia.moss.home.util.DraftStore
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.linkedin.android.spyglass.mentions.Mentionable

class MentionListener(
    private val fragment: ConversationFragment,
    private val pubkey: String
) : MentionsEditText.MentionWatcher {
    override fun onMentionDeleted(mentionable: Mentionable, text: String, start: Int, end: Int) {
        val iterator = fragment.mentionList
        if (mentionable is UserNameMentionable) {
            // Removes every entry with the deleted user's pubkey, so repeated mentions of one user
            // all go. Other Mentionable types leave both the list and the draft alone.
            iterator.removeIf {
                mentionable.pubkey == it.pubkey
            }
            val editable = fragment.getBinding().inputEdit.text
            DraftStore.saveDraft(pubkey, editable, fragment.quotedMsgId, iterator)
        }
    }

    override fun onMentionAdded(mentionable: Mentionable, text: String, start: Int, end: Int) {
    }

    override fun onMentionPartiallyDeleted(mentionable: Mentionable, text: String, start: Int, end: Int) {
    }
}
