/*
 * Maps the user-profile UiState onto the security tip in the wallet dashboard list. With neither
 * 2FA nor PIN enabled, it adds a notice tip and stops. Otherwise, securityStatus 2 adds a cooldown
 * tip with the remaining time in hours, and any other status removes every tip from the shared
 * tipItems list. Only Success is handled; other values are ignored.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class WalletSecurityTipCollector<T>(
    private val activity: WalletDashboardActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is UiState.Success<*> -> {
                // Unchecked cast: Success data of another type throws ClassCastException.
                val current = value.data as WalletUserProfileData
                // Enabling either factor skips the notice and goes on to the status check.
                if (!current.twoFaEnable && !current.pinCodeEnable) {
                    activity.walletAdapter?.addSecurityTip(
                        WalletHomeSecurityTip(
                            activity.getString(R.string.crypto_wallet_security_withdraw_onchain_notice_android)
                        )
                    )
                    return
                }
                // Used only for status 2, where TimeUtils.secondsToHours converts it for the tip
                // text.
                val cooldownSeconds = current.downgradeCooldownSecs

                // toInt() makes the match work on the integer value of securityStatus.
                when (current.securityStatus.toInt()) {
                    2 -> {  //  处于冷静期
                        activity.walletAdapter?.addSecurityTip(
                            WalletHomeSecurityTip(
                                activity.getString(
                                    R.string.service_general_page_cooldown_tip_content_android,
                                    TimeUtils.secondsToHours(cooldownSeconds)
                                )
                            )
                        )
                    }

                    else -> {
                        // 其他状态时移除安全提示
                        activity.walletAdapter?.let { walletAdapter ->
                            val items = walletAdapter.tipItems
                            // Only tip rows are removed; the header and asset rows stay in place.
                            items.removeIf { it is WalletHomeSecurityTip }
                            walletAdapter.adapter.models = items
                        }
                    }
                }
            }
        }
    }

}
