/*
 * Drives the transfer screen from the view model's entry events. Loading turns on the loading
 * indicator. Success hides it, opens the currency picker and binds the asset row to reopen it
 * through click code 4. An error hides the indicator and shows an alert with the API error code; a
 * result listener is registered first so the dialog's button reaches its handler.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class TransferUiStateCollector(
    val activity: TransferActivity,
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            is UiState.Loading -> activity.setLoading(true)
            is UiState.Success<*> -> {
                activity.hideLoading()
                TransferActivity.showCurrencyPicker(activity)
                ViewUtils.setOnClick(activity.binding.layoutAsset, TransferClickHandler(activity, 4))
            }
            is UiState.Error -> {
                activity.hideLoading()
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key", activity,
                    TransferResultListener(activity, 3)
                )
                // The error code is appended directly after the localized text, with no separator.
                AlertDialogFragment.newTextInstance(
                    null,
                    activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + value.e.code,
                    null,
                    R.string.crypto_wallet_general_i_got_it_btn
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }
            else -> {}
        }
    }
}
