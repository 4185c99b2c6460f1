/*
 * Reacts to amount-check states for a transfer. On success it passes the verification flag to
 * submitTransfer, hiding the loading indicator first when verification failed. On error it hides
 * loading and shows a dialog: a daily-limit message built from the cached wallet config for the
 * limit codes, otherwise a generic failure text with the error code. Each dialog comes after a
 * SwitchDispatcher listener is registered on the alert dialog request key.
 */
package com.belvivia.moss.wallet.transfer

import app.usercache.WalletConfigCache
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class VerifyStateCollector(private val activity: TransferActivity) : FlowCollector<UiState<CheckAmountData>> {
    override suspend fun emit(value: UiState<CheckAmountData>) {
        if (value is UiState.Loading) {
            activity.setLoading(false)
        } else if (value is UiState.Success) {
            // When verification passed, the loading indicator is left as it is for submitTransfer.
            if (!value.data!!.isPassVerify) {
                activity.hideLoading()
            }
            activity.submitTransfer(value.data!!.isPassVerify)
        } else if (value is UiState.Error) {
            activity.hideLoading()
            // 5496: daily amount limit, 5497: daily count limit, 5498: both limits exceeded
            if (value.e.code == 5497 || value.e.code == 5496 || value.e.code == 5498) {
                // Starts empty; the isNotEmpty check below skips the dialog if no branch set it.
                var content: String = ""
                // The value limit is shown with a USD suffix, e.g. a transferValueDayLimit of 1000
                // becomes "1000 USD".
                val config = WalletConfigCache.getWallet()
                if (value.e.code == 5498) {
                    content = activity.getString(
                        R.string.crypto_wallet_cct_transfer_exceed_both_popup_content_android,
                        "${config?.transferValueDayLimit} USD", config?.transferCountDayLimit
                    )
                } else if (value.e.code == 5497) {
                    content = activity.getString(
                        R.string.crypto_wallet_cct_transfer_times_popup_content_android,
                        config?.transferCountDayLimit
                    )
                } else if (value.e.code == 5496) {
                    content = activity.getString(
                        R.string.crypto_wallet_cct_transfer_exceed_amt_popup_content_android,
                        "${config?.transferValueDayLimit} USD"
                    )
                }
                // Limit dialogs use the done button and SwitchDispatcher(15), while the generic
                // failure below uses the got-it button and SwitchDispatcher(16).
                if (content.isNotEmpty()) {
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key",
                        activity,
                        SwitchDispatcher(15)
                    )
                    AlertDialogFragment.AlertDialogFactory.newTextInstance(
                        null,
                        content,
                        null,
                        R.string.universal_done_button
                    ).show(activity.supportFragmentManager, "AlertDialogFragment")
                }
            } else {
                activity.supportFragmentManager
                    .setFragmentResultListener(
                        "alert_dialog_request_key",
                        activity,
                        SwitchDispatcher(16)
                    )
                // The code is appended straight after the string, e.g. code 500 adds "500" to the
                // end of the text.
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    null,
                    activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + value.e.code,
                    null, R.string.crypto_wallet_general_i_got_it_btn
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        }
    }

}
