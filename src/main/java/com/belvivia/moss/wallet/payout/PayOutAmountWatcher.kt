/*
 * Reacts to amount edits: clearing the field resets the fee to 0.00, the amount to zero and the
 * submit state, while other text is formatted and passed to validateAmount.
 */
package com.belvivia.moss.wallet.payout

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.util.PriceUtils
import java.math.BigDecimal

class PayOutAmountWatcher(val activity: PayOutActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            ViewUtils.makeInvisible(activity.binding.amountErrorText)
            ViewUtils.show(activity.binding.amountHint)
            activity.showFee("0.00")
            activity.setAmountText(BigDecimal.ZERO)
            activity.updateSubmitEnabled()
        } else {
            ViewUtils.makeInvisible(activity.binding.amountHint)
            // Skip one change that was made programmatically
            if (activity.amountEdited) {
                activity.amountEdited = false
                return
            }
            val input = s.toString()
            // The formatted string goes straight into BigDecimal, whose constructor throws
            // NumberFormatException on text that is not a number.
            activity.validateAmount(BigDecimal(PriceUtils.formatInputAmount(input, activity.binding.amountInput)))
        }
    }
}
