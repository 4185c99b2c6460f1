/*
 * Receives the result of a security page alert dialog and, only when the positive button was
 * pressed, starts the flow chosen by the action given at construction. Most flows first register a
 * request object with the service looked up under a key, then start a screen with that same key.
 * Those screens are PinCodeActivity for disabling or resetting the PIN, and PinLauncher for
 * disabling the daily limit or 2FA. Action 1 only opens DailyLimitActivity without registering
 * anything. The requestKey argument is not read.
 */
package com.belvivia.moss.wallet.settings.security

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.wallet.model.ResetPinCodeReq
import com.belvivia.moss.wallet.model.WalletSignReq
import com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.belvivia.moss.wallet.spi.Disable2FaService
import com.belvivia.moss.wallet.spi.DisableDailyLimitService
import com.belvivia.moss.wallet.spi.DisablePinCodeService
import com.belvivia.moss.wallet.spi.ResetPinCodeService
import com.xiaojinzi.component.impl.service.service
import pin.PinLauncher
import redpacket.PinRequester

/**
 * Handles the confirmation dialogs of the security page; [action] selects which one.
 */
internal class SecurityResultListener(
    private val activity: SecurityActivity,
    private val action: Int,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        when (action) {
            0 -> {
                // getBoolean yields false when the key is absent, so a result without the positive
                // flag starts nothing.
                if (result.getBoolean("alert_dialog_is_positive_key")) {

                    (service<PinRequester<*>>("disable_pin_code") as DisablePinCodeService?)?.register(
                        activity,
                        WalletSignReq(),
                        null,
                    )
                    // Registration comes before the screen starts, so the request is already in
                    // place under "disable_pin_code". A null service skips registration, but the
                    // PIN screen still opens.
                    activity.startActivity(
                        PinCodeActivity.IntentCreator.createIntent(activity, 8, "disable_pin_code"),
                    )
                }
            }

            1 -> {
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    activity.startActivity(
                        ActivityIntents.Builder().apply {
                            setTargetClass(activity, DailyLimitActivity::class.java)
                        }.intent,
                    )
                }
            }

            2 -> {
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    (service<PinRequester<*>>("disable_daily_limit") as DisableDailyLimitService?)?.register(
                        activity,
                        WalletSignReq(),
                        null,
                    )
                    // PinLauncher is given the same key that was used for registration.
                    PinLauncher.launch(activity, "disable_daily_limit")
                }
            }

            3 -> {
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    (service<PinRequester<*>>("reset_pin_code") as ResetPinCodeService?)?.register(
                        activity,
                        ResetPinCodeReq(),
                        null,
                    )
                    activity.startActivity(
                        PinCodeActivity.IntentCreator.createIntent(activity, 6, "reset_pin_code"),
                    )
                }
            }

            else -> {
                // Every action other than 0 to 3 falls here, including any unexpected value, and
                // disables 2FA on a positive answer.
                if (result.getBoolean("alert_dialog_is_positive_key")) {
                    (service<PinRequester<*>>("disable_2fa") as Disable2FaService?)?.register(
                        activity,
                        WalletSignReq(),
                        null,
                    )
                    PinLauncher.launch(activity, "disable_2fa")
                }
            }
        }
    }
}
