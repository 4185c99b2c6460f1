/*
 * Reacts to edits of the transfer amount field. Empty text hides the amount info and shows the
 * hint; once an asset is loaded, it also resets the fee label and balance text to zero and
 * refreshes the submit button. Other text is reformatted and passed to the activity's fee update,
 * unless the max button has just written it.
 */
package com.belvivia.moss.wallet.transfer

import android.text.Editable
import android.text.TextWatcher
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.util.PriceUtils
import java.math.BigDecimal

class TransferAmountWatcher(
    val activity: TransferActivity,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()
        if (text.isNullOrEmpty()) {
            ViewUtils.hide(activity.binding.tvAmountInfo)
            ViewUtils.show(activity.binding.tvAmountHint)
            val asset = activity.asset
            if (asset != null) {
                activity.showFeeLabel("0.00")
                activity.showBalanceText(BigDecimal.ZERO)
                activity.refreshSubmitButton()
            }
            return
        }
        ViewUtils.makeInvisible(activity.binding.tvAmountHint)
        // Text set programmatically by the "max" button is not reformatted
        if (activity.autoFilled) {
            // Cleared here so only the single change from the max button's setText skips
            // formatting, and the next user edit is handled again.
            activity.autoFilled = false
            return
        }
        val formatted = PriceUtils.formatInputAmount(text, activity.binding.etTransfer)
        activity.updateFeeAmount(activity.fee, formatted, null)
    }
}
