/*
 * Shows the daily transfer amount and count limits from the wallet config state. A success fills
 * both labels from the loaded config's wallet section. An error falls back to the cached common
 * config. Loading and other states change nothing.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletCommonConfigData
import com.belvivia.moss.wallet.model.WalletConfigData
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R
import app.usercache.WalletConfigCache

internal class TransferLimitsCollector(
    val activity: TransferActivity,
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            is UiState.Loading -> Unit
            is UiState.Success<*> -> {
                // A success payload is assumed to be WalletConfigData; any other data type throws
                // on the cast.
                activity.binding.tvDailyAmountLimit.text = activity.getString(
                    R.string.crypto_wallet_cct_page_daily_transfer_amt_limit_android,
                    (value.data as WalletConfigData).wallet.transferValueDayLimit
                )
                activity.binding.tvDailyCountLimit.text = activity.getString(
                    R.string.crypto_wallet_cct_page_daily_transfer_count_limit_android,
                    (value.data as WalletConfigData).wallet.transferCountDayLimit
                )
            }
            is UiState.Error -> {
                // Fall back to the cached common config
                val fallback: WalletCommonConfigData? = WalletConfigCache.getWallet()
                // Without a cached config, both labels keep their previous text.
                if (fallback != null) {
                    activity.binding.tvDailyAmountLimit.text = activity.getString(
                        R.string.crypto_wallet_cct_page_daily_transfer_amt_limit_android,
                        fallback.transferValueDayLimit
                    )
                    activity.binding.tvDailyCountLimit.text = activity.getString(
                        R.string.crypto_wallet_cct_page_daily_transfer_count_limit_android,
                        fallback.transferCountDayLimit
                    )
                }
            }
            else -> {}
        }
    }
}
