/*
 * Enables the confirm button while the note or tags input differs from activity.note or
 * activity.avatar, the values last loaded. The other two callbacks do nothing.
 */
package com.belvivia.moss.contact.settings

import android.text.Editable
import android.text.TextWatcher

class ContactTextWatcher(val activity: EditContactActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    /**
     * Rechecked on every change. Typing into the note input and then deleting back to the loaded
     * text disables the button again.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Confirm is only enabled once an input differs from the loaded values
        activity.getBinding().confirmButton.setConfirmEnable(
            activity.getBinding().noteInput.text.toString() != activity.note ||
                    activity.getBinding().tagsInput.text.toString() != activity.avatar
        )
    }
}
