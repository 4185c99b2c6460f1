/*
 * Draws each wallet-profile UI state from the security view model onto SecurityActivity's views. A
 * Loading state shows the loading indicator. A Success state hides it, maps the profile's security
 * level to an icon, colours and texts, shows or hides the PIN and verification-free rows, and
 * syncs the three switches. The switch listeners are removed before the switches are set and added
 * back at the end as new SecurityToggleListener instances, so redrawing never runs the toggle
 * logic. All work goes through activity.binding, so emissions must arrive while the activity's
 * views exist.
 */
package com.belvivia.moss.wallet.settings.security

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * The type parameter T is not used by any member; only the activity reference is kept, and every
 * emission writes into that activity's binding.
 */
internal class SecurityStateCollector<T>(val activity: SecurityActivity) :
    FlowCollector<UiState<WalletUserProfileData>> {
    /**
     * Any state other than Loading or Success changes nothing, including the loading indicator,
     * which stays as the last Loading or Success left it.
     */
    override suspend fun emit(value: UiState<WalletUserProfileData>) {
        val state = value
        if (state is UiState.Loading) {
            activity.showLoading(true)
        } else if (state is UiState.Success) {
            activity.showLoading(false)
            // A Success carrying null data throws NullPointerException here, after the loading
            // indicator is already hidden and before any other view changes.
            val profile = state.data!!
            // 安全等级
            val level = profile.securityLevel
            // OR-ing the flag adds the underline without clearing other paint flags, and repeating
            // it on later emissions leaves it unchanged.
            activity.binding.tvSecurityLevel.paintFlags =
                activity.binding.tvSecurityLevel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // There is no else branch, so a level outside 0 to 3 leaves the icon, colours, texts
            // and warning visibility as the previous emission or the layout set them.
            when (level) {
                0 -> {
                    ViewUtils.show(activity.binding.tvSecurityLevelWarn)
                    ViewUtils.show(activity.binding.tvSecurityTips)
                    activity.binding.ivSecurityLevel
                        .setImageResource(R.drawable.ic_wallet_security_danger)
                    activity.binding.tvSecurityLevelWarn
                        .setTextColor(ContextCompat.getColor(activity, R.color.purple))
                    activity.binding.tvSecurityLevel
                        .setTextColor(ContextCompat.getColor(activity, R.color.purple))
                    activity.binding.tvSecurityLevelWarn
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_dangerous_tip))
                    activity.binding.tvSecurityLevel
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_dangerous))
                }

                1 -> {
                    ViewUtils.show(activity.binding.tvSecurityLevelWarn)
                    ViewUtils.show(activity.binding.tvSecurityTips)
                    activity.binding.ivSecurityLevel
                        .setImageResource(R.drawable.ic_wallet_security_serious_warn)
                    activity.binding.tvSecurityLevelWarn
                        .setTextColor(ContextCompat.getColor(activity, R.color.error_6))
                    activity.binding.tvSecurityLevel
                        .setTextColor(ContextCompat.getColor(activity, R.color.error_6))
                    activity.binding.tvSecurityLevelWarn
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_low_tip))
                    activity.binding.tvSecurityLevel
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_low))
                }

                // Level 2 keeps the warning line but hides the extra tips, unlike levels 0 and 1,
                // which show both.
                2 -> {
                    ViewUtils.show(activity.binding.tvSecurityLevelWarn)
                    ViewUtils.hide(activity.binding.tvSecurityTips)
                    activity.binding.ivSecurityLevel
                        .setImageResource(R.drawable.ic_wallet_security_medium)
                    activity.binding.tvSecurityLevelWarn
                        .setTextColor(ContextCompat.getColor(activity, R.color.warning_4))
                    activity.binding.tvSecurityLevel
                        .setTextColor(ContextCompat.getColor(activity, R.color.warning_4))
                    activity.binding.tvSecurityLevelWarn
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_medium_tip))
                    activity.binding.tvSecurityLevel
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_medium))
                }

                // Level 3 hides both warning views and sets no warning text or colour, so the
                // warning view keeps whatever an earlier level wrote, out of sight.
                3 -> {
                    ViewUtils.hide(activity.binding.tvSecurityTips)
                    ViewUtils.hide(activity.binding.tvSecurityLevelWarn)
                    activity.binding.ivSecurityLevel.setImageResource(R.drawable.ic_wallet_security_safe)
                    activity.binding.tvSecurityLevel
                        .setTextColor(ContextCompat.getColor(activity, R.color.text_color_brand))
                    activity.binding.tvSecurityLevel
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_high))
                }
            }

            // password
            if (profile.pinCodeEnable) {
                // The modify and forgot PIN rows and their divider are shown only while a PIN is
                // enabled.
                ViewUtils.show(activity.binding.rlModifyPinCode)
                ViewUtils.show(activity.binding.rlForgotPinCode)
                ViewUtils.show(activity.binding.subPinCodeDivider)
            } else {
                ViewUtils.hide(activity.binding.rlModifyPinCode)
                ViewUtils.hide(activity.binding.rlForgotPinCode)
                ViewUtils.hide(activity.binding.subPinCodeDivider)
            }

            // verify to pass
            if (profile.isVerifyPassAmountActive) {
                ViewUtils.show(activity.binding.rlEditVerificationFree)
                ViewUtils.show(activity.binding.subVerificationFreeDivider)
            } else {
                ViewUtils.hide(activity.binding.rlEditVerificationFree)
                ViewUtils.hide(activity.binding.subVerificationFreeDivider)
            }

            // pin code
            activity.binding.switchPinCode.setOnCheckedChangeListener(null)
            // 2fa
            activity.binding.switch2fa.setOnCheckedChangeListener(null)
            // verify to pass
            activity.binding.switchVerificationFree.setOnCheckedChangeListener(null)

            // The listeners were cleared just above because setChecked notifies
            // OnCheckedChangeListener on a change; without that, syncing to the profile would open
            // dialogs or start screens as if the user had tapped.
            activity.binding.switchPinCode.setChecked(profile.pinCodeEnable)
            activity.binding.switch2fa.setChecked(profile.twoFaEnable)

            // isChecked is read before the switch is updated further down, so it is the value
            // shown before this emission. Example: the switch was on and the new profile has
            // twoFaEnable false and pinCodeEnable false, so the alert appears. If the switch was
            // off, no alert is shown.
            if (activity.binding.switchVerificationFree.isChecked && (!profile.twoFaEnable && !profile.pinCodeEnable)) {
                // The listener is registered before the dialog is shown so the dialog's result
                // under this key reaches SwitchDispatcher(6). It is tied to the activity's
                // lifecycle and replaces any listener set earlier on the same key, including ones
                // set by SecurityToggleListener.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    SwitchDispatcher(6)
                )

                // This dialog has only the done button and no title.
                AlertDialogFragment.newInstance(
                    null,
                    R.string.crypto_wallet_security_page_none_sec_popup_content,
                    null,
                    R.string.universal_done_button,
                    null
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }


            // This is still set while the listener is detached, so the switch takes the profile
            // value without starting the enable or disable dialogs.
            activity.binding.switchVerificationFree.setChecked(profile.isVerifyPassAmountActive)
            if (profile.isVerifyPassAmountActive) {
                ViewUtils.show(activity.binding.rlEditVerificationFree)
                ViewUtils.show(activity.binding.subVerificationFreeDivider)
            } else {
                ViewUtils.hide(activity.binding.rlEditVerificationFree)
                ViewUtils.hide(activity.binding.subVerificationFreeDivider)
            }

            // pin code
            ViewUtils.setOnClick(activity.binding.rlModifyPinCode, ProfileClickListener(activity, profile, 0))
            // Click handlers are rebuilt on each Success, so each one holds the latest profile.
            // The modify row gets 0, the forgot row 1 and the edit verification-free row 2.
            ViewUtils.setOnClick(activity.binding.rlForgotPinCode, ProfileClickListener(activity, profile, 1))
            // verify to pass
            ViewUtils.setOnClick(activity.binding.rlEditVerificationFree, ProfileClickListener(activity, profile, 2))


            // The listeners go back on last, after every setChecked above, each holding this
            // emission's profile. From here on, only user taps reach SecurityToggleListener.
            activity.binding.switchPinCode.setOnCheckedChangeListener(SecurityToggleListener(activity, profile, 0))
            activity.binding.switch2fa.setOnCheckedChangeListener(SecurityToggleListener(activity, profile, 1))
            activity.binding.switchVerificationFree.setOnCheckedChangeListener(SecurityToggleListener(activity, profile, 2))
        }
    }
}
