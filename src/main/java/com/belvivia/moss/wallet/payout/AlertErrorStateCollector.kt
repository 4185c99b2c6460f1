/*
 * Reacts to wallet user info states by showing an alert only on error, ignoring loading and
 * success. The result listener is registered before the dialog is shown, so the dialog's answer
 * reaches PayOutResultListener with action 1, which finishes the activity on a positive answer.
 */
package com.belvivia.moss.wallet.payout

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class AlertErrorStateCollector<T>(private val activity: PayOutActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the flow ever emits something other than
        // a UiState.
        when(val state = value as UiState<*>){
            is UiState.Loading -> {}
            is UiState.Success -> {}
            is UiState.Error -> {
                activity.getSupportFragmentManager().setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    PayOutResultListener(activity,1)
                )

                val dialog = AlertDialogFragment.newTextInstance(
                    null,
                    activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + state.e.code,
                        null,
                        R.string.crypto_wallet_general_i_got_it_btn
                    )
                val supportFragmentManager = activity.getSupportFragmentManager()
                dialog.show(supportFragmentManager, "AlertDialogFragment")
            }
            else -> {}
        }
    }
}
