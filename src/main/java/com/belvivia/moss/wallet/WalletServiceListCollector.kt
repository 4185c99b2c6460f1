/*
 * On each Success, builds a new WalletServiceSetup over the activity's rvAd list and sets the
 * received list as its models; other states are ignored. The data must be a List, or the cast
 * throws ClassCastException.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.ui.WalletServiceSetup

internal class WalletServiceListCollector<T>(
    private val activity: WalletServiceActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is UiState.Success<*> -> {
                WalletServiceSetup(
                    activity, activity.binding.rvAd
                ).adapter.models = value.data as List<*>
            }
        }
    }
}
