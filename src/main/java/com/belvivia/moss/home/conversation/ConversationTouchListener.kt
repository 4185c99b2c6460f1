/*
 * One listener class serves two touch roles, chosen by kind. Kind 0 passes every event to the
 * fragment's voice touch handling. Any other kind, on ACTION_DOWN (0), hides the more panel and
 * its divider and clears input focus.
 */
package com.belvivia.moss.home.conversation

import android.view.MotionEvent
import com.belvivia.moss.base.util.hide as gone
import app.ui.binding.ChatPanelBinding

/**
 * Touch listeners for ConversationFragment, selected by [kind].
 */
class ConversationTouchListener(
    val fragment: ConversationFragment,
    val kind: Int
) : android.view.View.OnTouchListener {

    override fun onTouch(v: android.view.View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                return fragment.handleVoiceTouch(event)
            }
            else -> {
                if (event?.getAction() == 0) {
                    val binding = fragment.binding as ChatPanelBinding
                    binding.conversationMoreLayout.gone()
                    binding.conversationMoreDivider.gone()
                    binding.conversationInput.clearFocus()
                }
                // Returning false leaves the event unconsumed, so the touched view still handles
                // it normally.
                return false
            }
        }
    }
}
