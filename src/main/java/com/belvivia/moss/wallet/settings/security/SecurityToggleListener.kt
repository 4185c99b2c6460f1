/*
 * Handles user taps on the three security switches: PIN code, 2FA and verification-free. Every
 * branch first asks the activity's canDowngrade with the profile's security status and cooldown.
 * If that is false, the switch is flipped back. Turning PIN or 2FA on starts a setup screen.
 * Turning either off, or changing verification-free, opens an AlertDialogFragment after
 * registering a result listener on "alert_dialog_request_key". The switch is then forced back to
 * its previous state, so the actual change is left to whoever handles the dialog result.
 */
package com.belvivia.moss.wallet.settings.security

import android.widget.CompoundButton
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.SetPinCodeReq
import com.belvivia.moss.wallet.settings.security.auth2f.Auth2FActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.belvivia.moss.wallet.spi.SetPinCodeService
import com.xiaojinzi.component.impl.service.service
import redpacket.PinRequester
import orzs.faawt.ckj_20260322175801.R

/**
 * toggleType picks the switch: 0 is PIN, 1 is 2FA, and any other value is verification-free.
 * profile is the snapshot taken when the listener was attached, and it stays in use until the next
 * Success emission replaces the listener.
 */
class SecurityToggleListener(
    val activity: SecurityActivity,
    val profile: WalletUserProfileData,
    val toggleType: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * buttonView is ignored. Each branch works on its own switch through activity.binding.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (toggleType) {
            0 -> {
                // The same gate runs for turning a switch on and for turning it off, so a false
                // result blocks both directions.
                if (activity.canDowngrade(
                        profile.securityStatus,
                        profile.downgradeCooldownSecs
                    )
                ) {
                    // The service lookup yields a nullable SetPinCodeService. If it is null,
                    // registration is skipped, but the PIN screen is still started below.
                    if (isChecked) {
                        (service(PinRequester::class, "set_pin_code") as SetPinCodeService?)
                            ?.register(activity, SetPinCodeReq(), null)
                        // The same "set_pin_code" tag used for the service lookup is passed to the
                        // PIN screen, together with the value 1.
                        activity.startActivity(PinCodeActivity.IntentCreator.createIntent(activity, 1, "set_pin_code"))
                    } else {
                        // This listener is registered before the dialog is shown so that
                        // SecurityResultListener(activity, 0) receives the result. Any listener
                        // set earlier on this key is replaced.
                        activity.supportFragmentManager.setFragmentResultListener(
                            "alert_dialog_request_key",
                            activity,
                            SecurityResultListener(activity, 0)
                        )

                        // The message is formatted with the profile's downgrade cooldown converted
                        // to hours by TimeUtils.secondsToHours.
                        val dialog = AlertDialogFragment.newTextInstance(
                            null,
                            activity.getString(
                                R.string.crypto_wallet_security_pin_close_cooldown_content_android,
                                TimeUtils.secondsToHours(profile.downgradeCooldownSecs)
                            ),
                            R.string.universal_cancel_button,
                            R.string.crypto_wallet_general_i_got_it_btn
                        )

                        dialog.show(activity.supportFragmentManager, "AlertDialogFragment")
                        // The switch is put back on at once. Turning the PIN off happens only
                        // through the dialog result, not through this tap.
                        activity.binding.switchPinCode.setChecked(true)
                    }
                } else {
                    // The switch is set to the opposite of the new value, which is its state
                    // before the tap.
                    activity.binding.switchPinCode.setChecked(!isChecked)
                }
            }


            1 -> {
                if (activity.canDowngrade(
                        profile.securityStatus,
                        profile.downgradeCooldownSecs
                    )
                ) {
                    if (isChecked) {
                        // Turning 2FA on only opens Auth2FActivity. The switch stays on here
                        // whether or not setup finishes there.
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(activity, Auth2FActivity::class.java)
                        activity.startActivity(builder.intent)
                    } else {
                        // The 2FA disable dialog reports to SecurityResultListener with 4, while
                        // PIN uses 0 and verification-free uses 1 and 2.
                        activity.supportFragmentManager.setFragmentResultListener(
                            "alert_dialog_request_key",
                            activity,
                            SecurityResultListener(activity, 4)
                        )

                        val dialog = AlertDialogFragment.newTextInstance(
                            null,
                            activity.getString(
                                R.string.crypto_wallet_security_twofa_close_popup_content_android,
                                TimeUtils.secondsToHours(profile.downgradeCooldownSecs)
                            ),
                            R.string.universal_cancel_button,
                            R.string.crypto_wallet_general_i_got_it_btn
                        )

                        dialog.show(activity.supportFragmentManager, "AlertDialogFragment")
                        // As with the PIN, the switch stays on until the dialog result is handled.
                        activity.binding.switch2fa.setChecked(true)
                    }
                } else {
                    activity.binding.switch2fa.setChecked(!isChecked)
                }
            }


            else -> {
                // These button labels are shared by the verification-free dialogs below. The
                // disable dialog swaps the right button for the OK label.
                val left = R.string.universal_cancel_button
                val right = R.string.crypto_wallet_general_i_got_it_btn
                if (activity.canDowngrade(
                        profile.securityStatus,
                        profile.downgradeCooldownSecs
                    )
                ) {
                    if (isChecked) {
                        // The switch is turned off immediately. It only ends up on if a dialog
                        // result later turns it on.
                        activity.binding.switchVerificationFree.setChecked(false)
                        // With neither PIN nor 2FA enabled, a dialog with only a confirm button is
                        // shown, and its result goes to SwitchDispatcher(8) instead of
                        // SecurityResultListener.
                        if (!profile.twoFaEnable && !profile.pinCodeEnable) {
                            activity.supportFragmentManager.setFragmentResultListener(
                                "alert_dialog_request_key",
                                activity,
                                SwitchDispatcher(8)
                            )

                            AlertDialogFragment.newInstance(
                                R.string.crypto_wallet_security_page_vf_none_security_title,
                                R.string.crypto_wallet_security_page_vf_none_security_content,
                                null,
                                right,
                                null
                            ).show(activity.supportFragmentManager, "AlertDialogFragment")
                        } else {
                            // With at least one of PIN or 2FA enabled, the risk dialog offers
                            // cancel and confirm, and its result goes to SecurityResultListener
                            // with 1.
                            activity.supportFragmentManager.setFragmentResultListener(
                                "alert_dialog_request_key",
                                activity,
                                SecurityResultListener(activity, 1)
                            )

                            AlertDialogFragment.newInstance(
                                R.string.crypto_wallet_security_page_vf_enable_risk_title,
                                R.string.crypto_wallet_security_page_vf_enable_risk_content,
                                left,
                                right,
                                null
                            ).show(activity.supportFragmentManager, "AlertDialogFragment")
                        }
                    } else {
                        // Turning verification-free off also goes through a confirmation dialog,
                        // whose result goes to SecurityResultListener with 2.
                        activity.supportFragmentManager.setFragmentResultListener(
                            "alert_dialog_request_key",
                            activity,
                            SecurityResultListener(activity, 2)
                        )

                        AlertDialogFragment.newInstance(
                            R.string.crypto_wallet_security_page_vf_disable_risk_title,
                            R.string.crypto_wallet_security_page_vf_disable_risk_content,
                            left,
                            R.string.universal_ok_button,
                            null
                        ).show(activity.supportFragmentManager, "AlertDialogFragment")

                        // The switch is forced back on until the disable dialog's result is
                        // handled.
                        activity.binding.switchVerificationFree.setChecked(true)
                    }
                } else {
                    // The switch is reverted because canDowngrade returned false. This covers both
                    // turning it on and turning it off.
                    activity.binding.switchVerificationFree.setChecked(!isChecked)
                }
            }
        }
    }
}
