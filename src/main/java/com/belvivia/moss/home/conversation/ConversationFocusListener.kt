/*
 * Keeps the input area in step with focus: gaining focus sets hasDraftText, unchecks
 * selectCheckBox, hides the attach icon, shows the IME for inputEdit and scrolls the message list
 * to its end; losing focus hides the IME.
 */
package com.belvivia.moss.home.conversation

import android.view.View
import androidx.core.view.ViewCompat
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.ActivityUtils

class ConversationFocusListener(private val fragment: ConversationFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // hasDraftText follows focus alone, not whether any text has been typed.
        fragment.hasDraftText = hasFocus
        if (hasFocus){
            fragment.binding.selectCheckBox.isChecked = false
            fragment.binding.attachIcon.hide()
            androidx.core.view.WindowCompat.getInsetsController(fragment.requireActivity().window, fragment.binding.inputEdit)
                .show(androidx.core.view.WindowInsetsCompat.Type.ime())
            // itemCount is one past the last index, and it is null when there is no adapter.
            fragment.scrollToPosition(fragment.messageAdapter?.itemCount)
        } else{
            ViewCompat.getWindowInsetsController(fragment.binding.inputEdit)
                ?.hide(androidx.core.view.WindowInsetsCompat.Type.ime())
        }

    }
}
