/*
 * Keeps confirm enabled only for non-blank text and clears input made only of whitespace.
 */
package com.belvivia.moss.contact.group

import android.text.Editable
import android.text.TextWatcher

class GroupInfoTextWatcher(
    val activity: GroupInfoActivity,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, "  ab " trims to "ab" and enables confirm, while "   " disables it.
        activity.binding.groupInfoConfirm.isEnabled = charSequence.toString().trim().isNotEmpty()
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().trim().isEmpty()) {
            editable?.clear()
        }
    }
}
