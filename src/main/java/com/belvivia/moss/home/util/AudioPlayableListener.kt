/*
 * Menu action that turns on audio playback for the current user, stops the voice message at its
 * stored position, saves the user and shows a speaker toast.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import app.popup.TextPopupMenu

class AudioPlayableListener(
    private val adapter: ConversationMessageAdapter,
    private val position: Int,
) : TextPopupMenu.ItemSelectListener {

    /**
     * The menu index argument is unused, and nothing happens when there is no current user.
     */
    override fun onItemSelected(position: Int) {
        UserManager.getCurrentUser()?.let {
            it.audioPlayable = true
            adapter.stopVoiceAt(this.position)
            UserManager.markLoggedIn(it)
            MessageMenus.showSpeakerToast(true)
        }
    }

}
