/*
 * Handles clicks on entries of the security page and picks its behaviour from an integer action
 * fixed at construction. Every branch first calls the activity's canDowngrade with the profile's
 * security status and cooldown, and does nothing further when that returns false. Action 0
 * registers a modify-PIN request with the service found under "modify_pin_code" and opens
 * PinCodeActivity with the same key. Action 1 shows one of two alert dialogs depending on whether
 * 2FA is enabled, installing the dialog's result listener first. Any other action opens
 * DailyLimitActivity.
 */
package com.belvivia.moss.wallet.settings.security

import android.view.View
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.ModifyPinCodeReq
import com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.belvivia.moss.wallet.spi.ModifyPinCodeService
import com.xiaojinzi.component.impl.service.service
import orzs.faawt.ckj_20260322175801.R
import redpacket.PinRequester

/**
 * Click handler for the security page entries; [action] selects the entry.
 */
internal class ProfileClickListener(
    private val activity: SecurityActivity,
    private val profile: WalletUserProfileData,
    private val action: Int
) : (View)->Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // canDowngrade returns true only for statuses 0 and 1; for status 2 it shows its
                // own cooldown dialog and returns false, so this screen never opens then.
                if (activity.canDowngrade(
                        profile.securityStatus,
                        profile.downgradeCooldownSecs
                    )
                ) {
                    (service<PinRequester<*>>("modify_pin_code") as ModifyPinCodeService?)?.register(
                        activity,
                        ModifyPinCodeReq(),
                        null
                    )
                    // The request is registered before the screen starts, under the same
                    // "modify_pin_code" key passed to the intent. If the service lookup yields
                    // null, the safe call skips registration but the screen still opens.
                    activity.startActivity(
                        PinCodeActivity.IntentCreator.createIntent(activity, 3, "modify_pin_code")
                    )
                }
            }

            1 -> {
                val positiveBtn = R.string.crypto_wallet_general_i_got_it_btn

                if (activity.canDowngrade(
                        profile.securityStatus,
                        profile.downgradeCooldownSecs
                    )
                ) {
                    // With 2FA on, the text dialog shows the cooldown converted from seconds to
                    // hours. Its result goes to SecurityResultListener with action 3, which starts
                    // the reset-PIN flow on a positive answer.
                    if (profile.twoFaEnable) {
                        activity.apply {
                            // The listener is set before show so the dialog's result under
                            // "alert_dialog_request_key" has a receiver. A later registration with
                            // the same key replaces this one, so only the most recent listener
                            // gets the result.
                            supportFragmentManager.setFragmentResultListener(
                                "alert_dialog_request_key",
                                this,
                                SecurityResultListener(this, action = 3)
                            )
                            AlertDialogFragment.AlertDialogFactory.newTextInstance(
                                null,
                                message = getString(
                                    R.string.crypto_wallet_security_pin_reset_cooldown_content_android,
                                    TimeUtils.secondsToHours(profile.downgradeCooldownSecs)
                                ),
                                negativeText = R.string.universal_cancel_button, // 取消
                                positiveText = positiveBtn, // 我知道了
                            ).show(supportFragmentManager, "AlertDialogFragment")
                        }
                    } else {
                        // Without 2FA, a titled dialog with only a positive button is shown, and
                        // its result goes to SwitchDispatcher(9).
                        activity.apply {
                            supportFragmentManager.setFragmentResultListener(
                                "alert_dialog_request_key",
                                this,
                                SwitchDispatcher(9)
                            )
                            AlertDialogFragment.AlertDialogFactory.newInstance(
                                title = R.string.crypto_wallet_security_pin_reset_twofa_setup_title,

                                message = R.string.crypto_wallet_security_pin_reset_twofa_setup_content,

                                negativeText = null,

                                positiveText = positiveBtn,

                                positiveColor = null,

                            ).show(supportFragmentManager, "AlertDialogFragment")
                        }
                    }
                }

            }

            else -> {
                // Any action other than 0 or 1 reaches here, and opens the daily limit screen once
                // canDowngrade allows it.
                if (activity.canDowngrade(
                        profile.securityStatus,
                        profile.downgradeCooldownSecs
                    )
                ) {
                    activity.startActivity(
                        ActivityIntents.Builder().apply {
                            setTargetClass(activity, DailyLimitActivity::class.java)
                        }.intent
                    )
                }
            }
        }
    }
}
