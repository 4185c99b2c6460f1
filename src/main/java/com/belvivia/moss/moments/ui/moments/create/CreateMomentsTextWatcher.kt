/*
 * On every text change, copies the full text into activity.contentText and asks the activity to
 * refresh its confirm button. The before and after callbacks do nothing.
 */
package com.belvivia.moss.moments.ui.moments.create

import android.text.Editable
import android.text.TextWatcher

class CreateMomentsTextWatcher(private val activity: CreateMomentsActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val contentText = charSequence.toString()
        activity.contentText = contentText
        activity.updateConfirmButton()
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
