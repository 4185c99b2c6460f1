/*
 * Rechecks the entered amounts after each edit of the amount field by calling validateAmounts on
 * the owning activity. The before-change and during-change hooks do nothing.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.text.Editable
import android.text.TextWatcher

internal class AmountChangeWatcher(private val activity: CreateRedPacketActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        activity.validateAmounts()
    }
}
