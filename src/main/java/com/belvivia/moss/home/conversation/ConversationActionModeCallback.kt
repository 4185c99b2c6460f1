/*
 * Supplies the contextual action menu for the conversation input field. Creating the mode inflates
 * the input menu, and clicking its one handled item appends a newline to the fragment's input.
 */
package com.belvivia.moss.home.conversation

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import orzs.faawt.ckj_20260322175801.R
import app.ui.binding.ChatPanelBinding

/**
 * Action mode callback for the conversation input.
 */
class ConversationActionModeCallback(
    val fragment: ConversationFragment
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.getMenuInflater()?.inflate(R.menu.menu_conversation_input, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false reports that preparing the mode left the menu unchanged.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.getItemId() == R.id.ic_conversation_input) {
            (fragment.binding as ChatPanelBinding).conversationInput.append("\n")
            return true
        }
        // Any other item returns false, so this callback does not consume it.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
