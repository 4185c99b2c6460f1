/*
 * Routes clicks on the payout screen through one handler whose action number picks the behaviour:
 * 0 toggles the gas detail text, 1 swaps the amount titles, 2 opens the chain picker, 3 starts the
 * QR scanner, 4 opens account selection, 5 clears the address, 6 withdraws all, and any other
 * number submits. Actions 3 and 4 both start through chainPickerLauncher, so its result callback
 * receives scanner and account-selection results alike.
 */
package com.belvivia.moss.wallet.payout

import android.view.View
import android.widget.Toast
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.belvivia.moss.wallet.settings.account.SelectAccountActivity
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import java.math.BigDecimal

class PayOutClickHandler(val activity: PayOutActivity, val action: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when(action){
            0 ->{
                val binding = activity.binding
                // Visibility is read from the view itself, so repeated clicks alternate between
                // shown and hidden.
                if (binding.tvPlatformGasDetail.getVisibility() == View.VISIBLE) {
                    ViewUtils.hide(activity.binding.tvPlatformGasDetail)
                } else {
                    ViewUtils.show(activity.binding.tvPlatformGasDetail)
                }
            }
            1->{
                // Swap whether the entered amount is the withdrawal or the received amount
                val titleText = activity.binding.tvWithdrawAmountTitle.getText().toString()
                val receivedTitle = activity.getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title)
                // When the title reads the withdrawal-amount string, both titles swap so the input
                // is labelled as the received amount; otherwise they swap back to withdrawal.
                if (titleText == receivedTitle) {
                    val toastText = Toaster.stringIdToCharSequence(R.string.crypto_wallet_withdraw_detail_page_amt_title_switched_to_received)
                    val toastParams = ToastParams()
                    toastParams.text = toastText
                    toastParams.duration = Toast.LENGTH_SHORT
                    Toaster.show(toastParams)
                    activity.binding.tvWithdrawAmountTitle.setText(activity.getString(R.string.crypto_wallet_withdraw_detail_page_received_amt_title))
                    activity.binding.otherAmountTitle.setText(activity.getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title))
                    // An existing amount is revalidated under the new labelling, while an empty
                    // field skips validation entirely.
                    if (!activity.binding.etWithdraw.getText().isNullOrEmpty()) {
                        activity.validateAmount(BigDecimal(activity.binding.etWithdraw.getText().toString()))
                    }
                } else {
                    val toastText = Toaster.stringIdToCharSequence(R.string.crypto_wallet_withdraw_detail_page_amt_title_switched_to_withdrawal)
                    val toastParams = ToastParams()
                    toastParams.text = toastText
                    toastParams.duration = Toast.LENGTH_SHORT
                    Toaster.show(toastParams)
                    activity.binding.tvWithdrawAmountTitle.setText(activity.getString(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title))
                    activity.binding.otherAmountTitle.setText(activity.getString(R.string.crypto_wallet_withdraw_detail_page_received_amt_title))
                    if (!activity.binding.etWithdraw.getText().isNullOrEmpty()) {
                        activity.validateAmount(BigDecimal(activity.binding.etWithdraw.getText().toString()))
                    }
                }
            }
            2->{
                activity.showChainPicker()
            }
            3->{
                // The scan result comes back through the same launcher that the chain picker uses.
                activity.chainPickerLauncher.launch(
                    QRScanActivity.ScanIntentFactory.createIntent(
                        activity,
                        true,
                        true
                    )
                )
            }
            4->{
                val launcher = activity.chainPickerLauncher
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, SelectAccountActivity::class.java)
                val intent = builder.intent
                // Tags the request with type set to address before launching it through
                // chainPickerLauncher.
                intent.putExtra("type", "address")
                launcher.launch(intent)
            }
            5->{
                // Focus is re-enabled before clearing because WithdrawAddressStateCollector
                // disables it once an address is verified, which would otherwise leave the emptied
                // field uneditable.
                PayOutActivity.setFocusEnabled(activity.binding.etAddress, true)
                ViewUtils.hide(activity.binding.addressStatus)
                activity.binding.etAddress.setText("")
            }
            6->{
                PayOutActivity.onWithdrawAllClick(activity,view)
            }
            else->{
                // Every action number not matched above, including negative ones, falls through to
                // withdraw submission.
                PayOutActivity.onWithdrawClick(activity,view)
            }
        }

    }
}
