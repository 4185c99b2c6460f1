/*
 * Popup menu listener that turns off voice playback for the current user, stops the voice at the
 * bound adapter position, stores the updated user and shows the speaker-off toast.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import app.popup.TextPopupMenu

class DisableAudioAction(
    private val adapter: ConversationMessageAdapter,
    private val position: Int
) : TextPopupMenu.ItemSelectListener {

    override fun onItemSelected(i: Int) {
        val user = UserManager.getCurrentUser()
        // With no current user nothing happens, not even the toast.
        if (user != null) {
            user.audioPlayable = false
            this.adapter.stopVoiceAt(this.position)
            UserManager.markLoggedIn(user)
            MessageMenus.showSpeakerToast(false)
        }
    }
}
