package com.belvivia.moss.wallet.settings.security

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ViewExtensions
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * Applies each profile state to the security page: the level banner, the visibility of each row,
 * the switch states and the click handlers.
 */
internal class SecurityStateCollector<T>(val activity: SecurityActivity) :
    FlowCollector<UiState<WalletUserProfileData>> {
    override suspend fun emit(value: UiState<WalletUserProfileData>) {
        val state = value
        if (state is UiState.Loading) {
            activity.showLoading(true)
        } else if (state is UiState.Success) {
            val profile = state.data
            // 安全等级
            val level = profile.securityLevel
            // The OR keeps any paint flags already set and adds the underline.
            activity.binding.securityLevelText.paintFlags =
                activity.binding.securityLevelText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Levels other than 0 to 3 match no branch, so the banner keeps its previous look.
            when (level) {
                0 -> {
                    ViewExtensions.show(activity.binding.securityLevelTip)
                    ViewExtensions.show(activity.binding.securityRiskView)
                    activity.binding.securityLevelIcon
                        .setImageResource(R.drawable.ic_wallet_security_danger)
                    activity.binding.securityLevelTip
                        .setTextColor(ContextCompat.getColor(activity, R.color.purple))
                    activity.binding.securityLevelText
                        .setTextColor(ContextCompat.getColor(activity, R.color.purple))
                    activity.binding.securityLevelTip
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_dangerous_tip))
                    activity.binding.securityLevelText
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_dangerous))
                }

                1 -> {
                    ViewExtensions.show(activity.binding.securityLevelTip)
                    ViewExtensions.show(activity.binding.securityRiskView)
                    activity.binding.securityLevelIcon
                        .setImageResource(R.drawable.ic_wallet_security_serious_warn)
                    activity.binding.securityLevelTip
                        .setTextColor(ContextCompat.getColor(activity, R.color.error_6))
                    activity.binding.securityLevelText
                        .setTextColor(ContextCompat.getColor(activity, R.color.error_6))
                    activity.binding.securityLevelTip
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_low_tip))
                    activity.binding.securityLevelText
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_low))
                }

                2 -> {
                    ViewExtensions.show(activity.binding.securityLevelTip)
                    ViewExtensions.hide(activity.binding.securityRiskView)
                    activity.binding.securityLevelIcon
                        .setImageResource(R.drawable.ic_wallet_security_medium)
                    activity.binding.securityLevelTip
                        .setTextColor(ContextCompat.getColor(activity, R.color.warning_4))
                    activity.binding.securityLevelText
                        .setTextColor(ContextCompat.getColor(activity, R.color.warning_4))
                    activity.binding.securityLevelTip
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_medium_tip))
                    activity.binding.securityLevelText
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_medium))
                }

                3 -> {
                    // At the top level the tip is hidden rather than recoloured, so it has no
                    // colour or text set here.
                    ViewExtensions.hide(activity.binding.securityRiskView)
                    ViewExtensions.hide(activity.binding.securityLevelTip)
                    activity.binding.securityLevelIcon.setImageResource(R.drawable.ic_wallet_security_safe)
                    activity.binding.securityLevelText
                        .setTextColor(ContextCompat.getColor(activity, R.color.text_color_brand))
                    activity.binding.securityLevelText
                        .setText(activity.getString(R.string.crypto_wallet_security_page_level_high))
                }
            }

            // password
            if (profile.pinCodeEnable) {
                ViewExtensions.show(activity.binding.updatePinCodeItem)
                ViewExtensions.show(activity.binding.resetPinCodeItem)
                ViewExtensions.show(activity.binding.pinCodeDivider)
            } else {
                ViewExtensions.hide(activity.binding.updatePinCodeItem)
                ViewExtensions.hide(activity.binding.resetPinCodeItem)
                ViewExtensions.hide(activity.binding.pinCodeDivider)
            }

            // verify to pass
            if (profile.isVerifyPassAmountActive) {
                ViewExtensions.show(activity.binding.verifyPassAmountItem)
                ViewExtensions.show(activity.binding.verifyPassAmountDivider)
            } else {
                ViewExtensions.hide(activity.binding.verifyPassAmountItem)
                ViewExtensions.hide(activity.binding.verifyPassAmountDivider)
            }

            // pin code
            activity.binding.pinCodeSwitch.setOnCheckedChangeListener(null)
            // 2fa
            activity.binding.twoFaSwitch.setOnCheckedChangeListener(null)
            // verify to pass
            activity.binding.verifyPassSwitch.setOnCheckedChangeListener(null)

            activity.binding.pinCodeSwitch.setChecked(profile.pinCodeEnable)
            activity.binding.twoFaSwitch.setChecked(profile.twoFaEnable)

            // This reads the switch before it is updated from the profile, so the notice appears
            // only when the switch was already on and neither 2FA nor a PIN is set.
            if (activity.binding.verifyPassSwitch.isChecked && (!profile.twoFaEnable && !profile.pinCodeEnable)) {
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    SwitchDispatcher(6)
                )

                AlertDialogFragment.newInstance(
                    null,
                    R.string.crypto_wallet_security_page_none_sec_popup_content,
                    null,
                    R.string.universal_done_button,
                    null
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }


            // The verify-to-pass rows are shown or hidden again here after the switch is set,
            // matching the earlier block.
            activity.binding.verifyPassSwitch.setChecked(profile.isVerifyPassAmountActive)
            if (profile.isVerifyPassAmountActive) {
                ViewExtensions.show(activity.binding.verifyPassAmountItem)
                ViewExtensions.show(activity.binding.verifyPassAmountDivider)
            } else {
                ViewExtensions.hide(activity.binding.verifyPassAmountItem)
                ViewExtensions.hide(activity.binding.verifyPassAmountDivider)
            }

            // pin code
            ViewExtensions.setOnClick(activity.binding.updatePinCodeItem, ProfileClickListener(activity, profile, 0))
            ViewExtensions.setOnClick(activity.binding.resetPinCodeItem, ProfileClickListener(activity, profile, 1))
            // verify to pass
            ViewExtensions.setOnClick(activity.binding.verifyPassAmountItem, ProfileClickListener(activity, profile, 2))


            // Listeners are attached last and capture this profile, so each new state replaces
            // them with ones holding the fresh data.
            activity.binding.pinCodeSwitch.setOnCheckedChangeListener(SecurityToggleListener(activity, profile, 0))
            activity.binding.twoFaSwitch.setOnCheckedChangeListener(SecurityToggleListener(activity, profile, 1))
            activity.binding.verifyPassSwitch.setOnCheckedChangeListener(SecurityToggleListener(activity, profile, 2))
        }
    }
}
