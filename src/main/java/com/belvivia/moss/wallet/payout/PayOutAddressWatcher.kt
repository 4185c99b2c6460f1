/*
 * Updates the address row after each edit. An empty field hides the error and restores the scan
 * and account picker buttons, while any text is validated and swaps those buttons for the clear
 * button. Both paths then refresh whether submit is enabled.
 */
package com.belvivia.moss.wallet.payout

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.ViewUtils

class PayOutAddressWatcher(val activity: PayOutActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            ViewUtils.hide(activity.binding.addressErrorText)
            ViewUtils.show(activity.binding.scanButton)
            ViewUtils.show(activity.binding.selectAccountButton)
            ViewUtils.makeInvisible(activity.binding.clearAddressButton)
        } else {
            // Validation runs on every non-empty change, so each typed character triggers it
            // again.
            activity.validateAddress(s.toString())
            ViewUtils.hide(activity.binding.addressStatusView)
            ViewUtils.makeInvisible(activity.binding.scanButton)
            ViewUtils.makeInvisible(activity.binding.selectAccountButton)
            ViewUtils.show(activity.binding.clearAddressButton)
        }
        activity.updateSubmitEnabled()
    }
}
