/*
 * On each global layout pass, checks selectCheckBox only while both the emoji group and the more
 * layout are visible, and unchecks it otherwise.
 */
package com.belvivia.moss.home.conversation

import android.view.ViewTreeObserver
import android.view.View

class MoreLayoutListener(private val fragment: ConversationFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.binding.selectCheckBox.isChecked =
            fragment.binding.conversationMoreEmojiGroup.visibility ==
                    View.VISIBLE && fragment.binding.conversationMoreLayout.visibility == View.VISIBLE
    }
}
