/*
 * Applies address verification states to the address field: loading does nothing, success hides
 * the checking indicator and locks the field only for a verified address, and errors unlock the
 * field and choose a message by error type. Only the success path refreshes whether submit is
 * enabled.
 */
package com.belvivia.moss.wallet.payout

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.VerifyAddressData
import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawAddressStateCollector<T>(
    private val activity: PayOutActivity,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> Unit

            is UiState.Success -> {
                PayOutActivity.hideAddressChecking(activity)
                val data = state.data as VerifyAddressData
                // Comparing with true treats a null flag the same as false, so an unknown status
                // unlocks the field and shows the not-activated tip.
                if (data.isWithdrawAddressVerified == true) {
                    PayOutActivity.setFocusEnabled(activity.binding.etAddress, false)
                } else {
                    PayOutActivity.setFocusEnabled(activity.binding.etAddress, true)

                    activity.showAddressError(R.string.crypto_wallet_withdraw_detail_page_address_field_not_act_tip)
                }
                activity.updateSubmitEnabled()
            }

            is UiState.Error -> {
                PayOutActivity.setFocusEnabled(activity.binding.etAddress, true)
                PayOutActivity.hideAddressChecking(activity)
                // A WalletVerifyWithdrawAddressError reuses the not-activated tip, while any other
                // API error shows the invalid-address tip.
                when (state.e) {
                    is ApiError.WalletVerifyWithdrawAddressError ->
                        activity.showAddressError(R.string.crypto_wallet_withdraw_detail_page_address_field_not_act_tip)
                    else ->
                        activity.showAddressError(R.string.crypto_wallet_withdraw_detail_page_address_field_invalid_tip)
                }

            }
            else -> {}
        }
    }
}
