/*
 * Reacts to the amount-check result flow. Loading turns on the activity's spinner, success hands
 * the verification flag to sendRedPacket, and an error shows an alert whose text depends on the
 * server code. Each alert is shown only after a fragment result listener is registered under the
 * shared request key, so the dialog's result reaches that SwitchDispatcher. A later registration
 * under the same key replaces an earlier one.
 */
package com.belvivia.moss.wallet.red_packet.create

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckAmountData
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class CheckAmountCollector<T>(private val activity: CreateRedPacketActivity) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        when (it) {
            is UiState.Loading -> activity.setLoading(true)
            is UiState.Success<*> -> {
                // The payload must be CheckAmountData or the cast throws. The spinner is hidden
                // here only when verification failed, and is left as it is on a pass.
                if (!(it.data as CheckAmountData).isPassVerify) {
                    activity.hideLoading()
                }
                // Called whether or not verification passed, with the flag passed through
                // unchanged.
                CreateRedPacketActivity.sendRedPacket(activity, (it.data as CheckAmountData).isPassVerify)
            }

            is UiState.Error -> {
                activity.hideLoading()
                // 5587: daily amount exceeded, 5588: daily packet count exceeded
                val errorMsg = when (it.e.code) {
                    5587 -> {
                        activity.getString(R.string.crypto_wallet_grp_send_daily_amt_exceeded_popup_content)
                    }

                    5588 -> {
                        activity.getString(R.string.crypto_wallet_grp_send_packet_daily_count_limit_popup_content)
                    }

                    else -> ""
                }
                // The two known limit codes get their specific message and a done button. Any
                // other code falls through to the generic failure alert with a different
                // dispatcher index.
                if (it.e.code == 5587 || it.e.code == 5588) {
                    if (errorMsg.isNotEmpty()) {
                        activity.supportFragmentManager.setFragmentResultListener(
                            "alert_dialog_request_key",
                            activity,
                            SwitchDispatcher(4)
                        )

                        val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newTextInstance(
                            null,
                            errorMsg,
                            null,
                            R.string.universal_done_button
                        )

                        alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")
                    }
                } else {
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key",
                        activity,
                        SwitchDispatcher(5)
                    )

                    val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newTextInstance(
                        null,
                        activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + it.e.code,
                        null,
                        R.string.crypto_wallet_general_i_got_it_btn
                    )

                    alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")
                }
            }
            else -> {}
        }
    }
}
