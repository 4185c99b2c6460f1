/*
 * Switches the voice panel into its locked countdown state, hiding the input wave and showing the
 * remaining whole seconds; it does nothing once the fragment is detached or its activity is gone.
 */
package com.belvivia.moss.home.conversation

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.sdk.model.getStr

internal class VoiceCountdownJob(
    val fragment: VoiceFragment,
    val countdownMillis: Long,
) {
    fun run() {
        if (!fragment.isAdded || fragment.isDetached) {
            return
        }
        val activity = fragment.activity ?: return
        if (activity.isDestroyed) {
            return
        }
        // locked is set before updateButtonState so the buttons are drawn for the locked state.
        fragment.locked = true
        fragment.binding.voiceInputWave.hide()
        fragment.updateButtonState()
        // Integer division truncates, e.g. 9500 ms shows 9.
        val seconds = (countdownMillis / 1_000).toString()
        val text = getStr(R.string.audio_message_panel_countdown_android, seconds)
        fragment.binding.countdownText.text = text
    }
}
