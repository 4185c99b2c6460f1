/*
 * Keeps ConfirmFriendActivity.remarks in step with the remark text field on every text change.
 */
package com.belvivia.moss.contact.add

import android.text.Editable
import android.text.TextWatcher

class ConfirmFriendRemarkWatcher(private val activity: ConfirmFriendActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence becomes an empty string. The before and after callbacks do nothing.
        activity.remarks = s?.toString() ?: ""
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
