/*
 * Enables the feedback toolbar's confirm button only while the text has non-blank content, and
 * clears input that is only whitespace.
 */
package com.belvivia.moss.my.settings

import android.text.Editable
import android.text.TextWatcher

internal class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(activity) {
            binding.feedbackToolbar.setConfirmEnable(s.toString().trim().isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text yields null rather than true, so nothing is cleared.
        if (s?.toString()?.trim()?.isEmpty() == true) {
            s.clear()
        }
    }
}
