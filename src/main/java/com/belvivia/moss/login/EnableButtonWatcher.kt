/*
 * Keeps the registration Next button enabled only while the user-name field holds non-blank text.
 * Of the three TextWatcher callbacks, only onTextChanged acts.
 */
package com.belvivia.moss.login

import android.text.Editable
import android.text.TextWatcher

class EnableButtonWatcher(activity: RegisterActivity) : TextWatcher {
    private val activity: RegisterActivity

    init {
        this.activity = activity
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val button = activity.binding.btnNext
        val text = activity.binding.etUserName.text
        // Input of only spaces, such as "   ", trims to empty and disables the button.
        button.setEnabled(text.trim().isNotEmpty())
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
