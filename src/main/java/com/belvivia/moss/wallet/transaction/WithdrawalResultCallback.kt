/*
 * Handles the result of a withdrawal started from the detail screen. On success with a
 * WithdrawalOrder, it opens a new detail screen carrying the amounts, currency and order id, then
 * sets a result code and finishes the current screen.
 */
package com.belvivia.moss.wallet.transaction

import redpacket.ResultCallback
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.wallet.model.WithdrawalOrder
import com.belvivia.moss.wallet.model.WithdrawingInformation

class WithdrawalResultCallback(val activity: TransactionDetailActivity) :
    ResultCallback {
    override fun onSuccess(result: Any) {
        // Any other result type is ignored and the screen stays open.
        if (result is WithdrawalOrder) {
            // A missing withdrawInformation, a null field in it, or a null order id becomes an
            // empty string.
            val information = WithdrawingInformation(
                activity.withdrawInformation?.withdrawAmount
                    ?: "",
                activity.withdrawInformation?.receivedAmount
                    ?: "",
                activity.withdrawInformation?.currency
                    ?: "",
                result.orderId ?: ""
            )
            activity.startActivity(ActivityIntents.Builder().run {
                setTargetClass(activity, TransactionDetailActivity::class.java)
                intent
            }.also { it.putExtra("withdrawingInformation", information) })
            // The result is set before finish so that the calling screen receives it.
            activity.setResult(125269879)
            activity.finish()
        }
    }

    override fun onError(error: UiError) {

    }
}
