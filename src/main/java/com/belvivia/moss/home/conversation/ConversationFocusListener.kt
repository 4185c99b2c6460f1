package com.belvivia.moss.home.conversation

import android.view.View
import androidx.core.view.ViewCompat as e1_2
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.ActivityUtils

class ConversationFocusListener(private val fragment: ConversationFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        fragment.hasDraftText = hasFocus
        if (hasFocus){
            fragment.binding.selectCheckBox.isChecked = false
            fragment.binding.attachIcon.hide()
            ActivityUtils.showKeyboard(fragment.binding.inputEdit, fragment.requireActivity().window )
            fragment.scrollToPosition(fragment.messageAdapter?.itemCount)
        } else{
            e1_2.getWindowInsetsController(fragment.binding.inputEdit)
                ?.hide(androidx.core.view.WindowInsetsCompat.Type.ime())
        }

    }
}
