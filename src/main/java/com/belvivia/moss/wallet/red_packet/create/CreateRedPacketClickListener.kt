/*
 * Dispatches taps on the create red packet screen by kind. Kind 0 lets the user pick a packet
 * type, kind 1 runs security checks before asking the view model to check the amount, and any
 * other kind opens the currency picker. Each dialog is preceded by a listener registration on the
 * activity's fragment manager under the alert request key. That registration replaces any earlier
 * listener for the key, so the answer goes to the matching CreateRedPacketResultListener kind or
 * SwitchDispatcher.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.view.View
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.CheckRedPacketAmountReq
import orzs.faawt.ckj_20260322175801.R

class CreateRedPacketClickListener(
    private val activity: CreateRedPacketActivity,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 ->
                {
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key",
                        activity,
                        CreateRedPacketResultListener(
                            activity = activity,
                            kind = 0,
                        ),
                    )
                    // The type dialog's answer arrives through the kind 0 listener registered just
                    // above, under red_packet_type_key.
                    RedPacketTypeDialog().show(activity.supportFragmentManager, "AlertDialogFragment")
                }
            1 ->
                {
                    val destinationClass = UserProfileCache.userProfile
                    // A known profile with neither two-factor nor PIN enabled gets a prompt whose
                    // positive answer opens the security settings through result kind 2.
                    if (destinationClass != null && !destinationClass.twoFaEnable && !destinationClass.pinCodeEnable) {
                        activity.supportFragmentManager.setFragmentResultListener(
                            "alert_dialog_request_key",
                            activity,
                            CreateRedPacketResultListener(
                                activity = activity,
                                kind = 2,
                            ),
                        )
                        AlertDialogFragment.AlertDialogFactory.newInstance(
                            R.string.crypto_wallet_withdraw_security_setting_popup_title,
                            R.string.crypto_wallet_withdraw_security_setting_popup_content,
                            R.string.universal_cancel_button,
                            R.string.crypto_wallet_withdraw_security_setting_popup_go_btn,
                            null,
                        ).show(activity.supportFragmentManager, "AlertDialogFragment")
                    } else if (destinationClass != null && destinationClass.securityStatus == 2) {
                        // Reached when at least one factor is on and securityStatus is 2. The
                        // cooldown text shows downgradeCooldownSecs converted by
                        // TimeUtils.secondsToHours.
                        activity.supportFragmentManager.setFragmentResultListener(
                            "alert_dialog_request_key",
                            activity,
                            SwitchDispatcher(2),
                        )
                        AlertDialogFragment.AlertDialogFactory.newTextInstance(
                            null,
                            activity.getString(
                                R.string.service_general_cooldown_alert_popup_content_android_2,
                                TimeUtils.secondsToHours(destinationClass.downgradeCooldownSecs),
                            ),
                            null,
                            R.string.universal_done_button,
                        ).show(activity.supportFragmentManager, "AlertDialogFragment")
                    } else {
                        // A null profile also lands here, so the amount check runs without any
                        // security prompt.
                        val d = activity.getViewModel()
                        val t = activity.selectedAsset?.symbol ?: ""
                        val amount = activity.displayedAmount ?: ""
                        // A missing asset or amount becomes an empty string; the third field is
                        // the raw text of the packet-count input.
                        val selectedSymbol = activity.getBinding().etRedPacketCount.text.toString()
                        d.checkAmount(CheckRedPacketAmountReq(t, amount, selectedSymbol))
                    }
                }
            else ->
                {
                    CreateRedPacketActivity.showCurrencyPicker(activity)
                }
        }
    }
}
