/*
 * Turns user info states into the transfer screen's fee display. On success it stores the first
 * entry's transfer fee on the activity, refreshes the fee label from the typed amount, and sets
 * the fee notice and help click by calculation method. On error it registers a dialog result
 * listener, then shows a failure dialog with the error code.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.WalletUserInfoData
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import orzs.faawt.ckj_20260322175801.R

internal class FeeStateCollector(private val activity: TransferActivity) : FlowCollector<UiState<WalletUserInfoData>> {
    override suspend fun emit(value: UiState<WalletUserInfoData>) {
        if (value is UiState.Loading) {
        } else if (value is UiState.Success) {
            // An empty user info list leaves the previous fee, label and notice untouched.
            if (value.data!!.userInfoList.isNotEmpty()) {
                activity.fee = value.data!!.userInfoList.first()
                    .transferFee
                // With no amount typed, the label shows a zero fee instead of calling
                // updateFeeAmount with empty text.
                if (activity.binding.etTransfer.text.isNullOrEmpty()) {
                    activity.showFeeLabel("0.00")
                } else {
                    activity.updateFeeAmount(
                        activity.fee,
                        activity.binding.etTransfer.text.toString(), null
                    )
                }
                // A fixed fee gets no min/max notice, so the notice view is hidden; any other
                // method gets a limits notice and a different help action.
                if (activity.fee?.calcMethod == "fixed") {
                    activity.binding.feeNoticeView.hide()
                    activity.binding.feeHelpView.setOnClick { RecyclerBindDispatcher(8)(it) }
                } else {
                    activity.binding.feeHelpView.setOnClick(
                        TransferClickHandler(
                            activity,
                            5
                        )
                    )
                    // A missing or zero maxLimit shows only the minimum; e.g. maxLimit "0.00" has
                    // signum 0 and takes this branch, while "50" gives the min-to-max text. A null
                    // minLimit is shown as 0.
                    if (activity.fee?.maxLimit.isNullOrEmpty() || BigDecimal(activity.fee?.maxLimit).signum() == 0) {
                        activity.binding.feeNoticeView.text = getStr(
                            R.string.crypto_wallet_cct_page_transfer_fee_min_only_notice_info,
                            "${activity.fee?.minLimit ?: "0"} ${activity.asset?.displayName}"
                        )
                    } else {
                        activity.binding.feeNoticeView.text = getStr(
                            R.string.crypto_wallet_cct_page_transfer_fee_notice_info_android,
                            "${activity.fee?.minLimit ?: "0"} ${activity.asset?.displayName}",
                            "${activity.fee?.maxLimit} ${activity.asset?.displayName}"
                        )
                    }
                    if (!activity.binding.etTransfer.text.isNullOrEmpty()) {
                        activity.updateFeeAmount(
                            activity.fee,
                            activity.binding.etTransfer.text.toString(), null
                        )
                    }
                }
            }
        } else if (value is UiState.Error) {
            // The listener is registered before the dialog is shown, so the dialog's result under
            // this key reaches TransferResultListener.
            activity.supportFragmentManager.setFragmentResultListener(
                "alert_dialog_request_key",
                activity,
                TransferResultListener(
                    activity,
                    4
                )
            )
            AlertDialogFragment.AlertDialogFactory.newTextInstance(
                null,
                activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + value.e.code,
                null, R.string.crypto_wallet_general_i_got_it_btn
            ).show(activity.supportFragmentManager, "AlertDialogFragment")
        }
    }
}
