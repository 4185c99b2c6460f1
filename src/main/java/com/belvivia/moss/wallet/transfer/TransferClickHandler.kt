/*
 * Routes clicks on the transfer screen and its note sheet through one listener class keyed by an
 * integer code. Code 0 first checks the cached user profile. With neither two-factor nor PIN set
 * it asks for security setup, with security status 2 it shows a cooldown notice, and otherwise it
 * runs the security prompt. Other codes open the note dialog, fill the maximum amount, open the
 * currency picker, toggle the gas detail or dismiss the note sheet.
 */
package com.belvivia.moss.wallet.transfer

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.WalletAsset
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import java.math.BigDecimal

// Shared click listener; [action] selects which view of [target] was clicked.
class TransferClickHandler(
    val target: Any,
    val action: Int,
) : (View) -> Unit {

    /**
     * Each branch casts target to the type its code expects; any code outside 0 to 5 assumes a
     * TransferNoteBottomSheetFragment, and a mismatched target throws ClassCastException.
     */
    override fun invoke(v: View) {
        when (action) {
            // Both dialog branches register a result listener under the shared request key before
            // showing, so the dialog's button result reaches the matching handler; a null profile
            // falls through to the security prompt.
            0 -> {
                val activity = target as TransferActivity
                val profile = UserProfileCache.userProfile

                if (profile != null && !profile.twoFaEnable && !profile.pinCodeEnable) {
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key", activity,
                        TransferResultListener(activity, 2)
                    )
                    AlertDialogFragment.newInstance(
                        R.string.crypto_wallet_withdraw_security_setting_popup_title,
                        R.string.crypto_wallet_withdraw_security_setting_popup_content,
                        R.string.universal_cancel_button,
                        R.string.crypto_wallet_withdraw_security_setting_popup_go_btn,
                        null
                    ).show(activity.supportFragmentManager, "AlertDialogFragment")
                } else if (profile != null && profile.securityStatus == 2) {
                    // For security status 2, the alert text carries downgradeCooldownSecs
                    // converted to hours and offers only a done button.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key", activity, SwitchDispatcher(14)
                    )
                    AlertDialogFragment.newTextInstance(
                        null,
                        activity.getString(
                            R.string.service_general_cooldown_alert_popup_content_android_2,
                            TimeUtils.secondsToHours(profile.downgradeCooldownSecs)
                        ),
                        null,
                        R.string.universal_done_button
                    ).show(activity.supportFragmentManager, "AlertDialogFragment")
                } else {
                    // The prompt is a suspend call, so it runs in the activity's lifecycle scope
                    // and is cancelled with it.
                    activity.lifecycleScope.launch {
                        showSecurityAlertSuspend(activity)
                    }
                }
            }
            1 -> (target as TransferActivity).showNoteDialog(null)
            2 -> {
                val activity = target as TransferActivity
                // Code 2 does nothing until an asset is loaded.
                val asset: WalletAsset = activity.asset ?: return
                val balance = asset.balanceFormatted
                // The fee update runs with the balance as the amount before feeAmount is read
                // below.
                activity.updateFeeAmount(activity.fee, null, balance)
                // Set before setText so the amount watcher skips reformatting the text written
                // next.
                activity.autoFilled = true
                // Fill in the whole balance minus the fee
                val maxAmount = BigDecimal(balance).subtract(BigDecimal(activity.feeAmount))
                // Example: balance 10.500, fee 0.5 gives 10.000, which strips to 10; zero or less
                // yields plain 0, since stripping zeros from a zero value may keep an odd scale.
                val result = if (maxAmount.signum() <= 0) BigDecimal.ZERO else maxAmount.stripTrailingZeros()
                val withoutFee = result.toPlainString()
                activity.binding.etTransfer.setText(withoutFee)
                activity.refreshSubmitButton()
            }
            3 -> (target as TransferActivity).showNoteDialog(null)
            4 -> TransferActivity.showCurrencyPicker(target as TransferActivity)
            5 -> {
                // Each click flips the gas detail between shown and hidden.
                if ((target as TransferActivity).binding.tvPlatformGasDetail.visibility == View.VISIBLE) ViewUtils.hide((target as TransferActivity).binding.tvPlatformGasDetail)
                else ViewUtils.show((target as TransferActivity).binding.tvPlatformGasDetail)
            }
            else -> (target as TransferNoteBottomSheetFragment).dismiss()
        }
    }
}
