/*
 * Applies DailyLimitActivity's verify-config UI state to the screen; only Success has an effect,
 * and Loading and Error are ignored.
 */
package com.belvivia.moss.wallet.settings.security.limit

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.VerifyConfigData
import kotlinx.coroutines.flow.FlowCollector

class VerifyConfigCollector<T>(private val activity: DailyLimitActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the flow emits anything other than a UiState.
        when (val state = value as UiState<*>) {
            is UiState.Loading -> {
            }

            is UiState.Success -> {
                activity.binding.tvVerifyPassAmount.setText((state.data as VerifyConfigData).verifyPassAmount)
                // A null input limit is stored as an empty string.
                activity.currencyCode = (state.data as VerifyConfigData).verifyPassAmountInputLimit ?: ""

            }

            is UiState.Error -> {
            }

            else -> {}
        }
    }
}
