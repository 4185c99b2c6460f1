/*
 * Keeps the edit toolbar and error view in step with whether the input holds any text. Input is
 * trimmed first, so "  " becomes "" and disables confirm while showing the error.
 */
package com.belvivia.moss.my.profile

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.ViewUtils

class NonEmptyInputWatcher(private val activity: ProfileInputEditActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val content = s.toString().trim()
        val binding = activity.binding
        val hasContent = content.isNotEmpty()

        binding.toolbar.setConfirmEnable(hasContent)
        ViewUtils.setVisible(binding.profileEditError, !hasContent)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
