/*
 * Rechecks the save button state on every text change in the watched field. The before-change and
 * after-change callbacks do nothing.
 */
package com.belvivia.moss.wallet.settings.account

import android.text.Editable
import android.text.TextWatcher

class AccountTextWatcher(val activity: AccountActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.updateSaveButtonState()
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
