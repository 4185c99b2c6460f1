/*
 * Security settings screen, routed under "/security". It binds its layout by hand, starts a
 * data-loading coroutine, and refreshes the user profile on every resume. createBinding inflates
 * the layout and checks that each required child view exists, failing with the name of the first
 * one missing. setupViews wires the toolbar's close action and the delete-account link, then
 * launches SecurityLoadDataCoroutine. canDowngrade is the gate used by the click and dialog
 * handlers: it decides from a security status whether a change may proceed and, while a cooldown
 * applies, shows the cooldown dialog itself before refusing.
 */
package com.belvivia.moss.wallet.settings.security

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import app.binding2.SecurityActivityBinding
import app.viewmodel.viewModelForN
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.vm.SecurityVM
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.launch
import base.BaseActivity2
import orzs.faawt.ckj_20260322175801.R
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

@RouterAnno(path = "/security")
class SecurityActivity : BaseActivity2<SecurityVM, SecurityActivityBinding>() {

    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // detached.
        val root = layoutInflater.inflate(R.layout.activity_security, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.iv_security_level
        // Each lookup sets missingId first, and a null result leaves run through return@run,
        // skipping the binding return, so the exception below names exactly the view that failed.
        // Example: if rl_pin_code is absent, missingId was set to R.id.rl_pin_code just before its
        // lookup, and the message reports that resource name.
        run {
            val ivSecurityLevel: AppCompatImageView =
                ViewBindings.findChildViewById(root, R.id.iv_security_level) ?: return@run
            missingId = R.id.rl_auth_2f
            val rlAuth2f: RelativeLayout =
                ViewBindings.findChildViewById(root, R.id.rl_auth_2f) ?: return@run
            missingId = R.id.rl_edit_verification_free
            val rlEditVerificationFree: RelativeLayout =
                ViewBindings.findChildViewById(root, R.id.rl_edit_verification_free) ?: return@run
            missingId = R.id.rl_forgot_pin_code
            val rlForgotPinCode: RelativeLayout =
                ViewBindings.findChildViewById(root, R.id.rl_forgot_pin_code) ?: return@run
            missingId = R.id.rl_modify_pin_code
            val rlModifyPinCode: RelativeLayout =
                ViewBindings.findChildViewById(root, R.id.rl_modify_pin_code) ?: return@run
            missingId = R.id.rl_pin_code
            val rlPinCode: RelativeLayout =
                ViewBindings.findChildViewById(root, R.id.rl_pin_code) ?: return@run
            missingId = R.id.rl_verification_free
            val rlVerificationFree: RelativeLayout =
                ViewBindings.findChildViewById(root, R.id.rl_verification_free) ?: return@run
            missingId = R.id.security_toolbar
            val securityToolbar: BaseToolbar =
                ViewBindings.findChildViewById(root, R.id.security_toolbar) ?: return@run
            missingId = R.id.sub_pin_code_divider
            val subPinCodeDivider: View =
                ViewBindings.findChildViewById(root, R.id.sub_pin_code_divider) ?: return@run
            missingId = R.id.sub_verification_free_divider
            val subVerificationFreeDivider: View =
                ViewBindings.findChildViewById(root, R.id.sub_verification_free_divider) ?: return@run
            missingId = R.id.switch_2fa
            val switch2fa: SwitchCompat =
                ViewBindings.findChildViewById(root, R.id.switch_2fa) ?: return@run
            missingId = R.id.switch_pin_code
            val switchPinCode: SwitchCompat =
                ViewBindings.findChildViewById(root, R.id.switch_pin_code) ?: return@run
            missingId = R.id.switch_verification_free
            val switchVerificationFree: SwitchCompat =
                ViewBindings.findChildViewById(root, R.id.switch_verification_free) ?: return@run
            missingId = R.id.tv_delete_wallet_account
            val tvDeleteWalletAccount: AppCompatTextView =
                ViewBindings.findChildViewById(root, R.id.tv_delete_wallet_account) ?: return@run
            missingId = R.id.tv_security_level
            val tvSecurityLevel: AppCompatTextView =
                ViewBindings.findChildViewById(root, R.id.tv_security_level) ?: return@run
            missingId = R.id.tv_security_level_title
            // tv_security_level_title must exist but is not passed to the binding; this lookup
            // only enforces its presence.
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_security_level_title) ?: return@run
            missingId = R.id.tv_security_level_warn
            val tvSecurityLevelWarn: AppCompatTextView =
                ViewBindings.findChildViewById(root, R.id.tv_security_level_warn) ?: return@run
            missingId = R.id.tv_security_tips
            val tvSecurityTips: AppCompatTextView =
                ViewBindings.findChildViewById(root, R.id.tv_security_tips) ?: return@run
            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            return SecurityActivityBinding(
                root as ConstraintLayout,
                ivSecurityLevel,
                rlAuth2f = rlAuth2f,
                rlEditVerificationFree = rlEditVerificationFree,
                rlForgotPinCode = rlForgotPinCode,
                rlModifyPinCode = rlModifyPinCode,
                rlPinCode = rlPinCode,
                rlVerificationFree = rlVerificationFree,
                securityToolbar = securityToolbar,
                subPinCodeDivider = subPinCodeDivider,
                subVerificationFreeDivider = subVerificationFreeDivider,
                switch2fa = switch2fa,
                switchPinCode = switchPinCode,
                switchVerificationFree = switchVerificationFree,
                tvDeleteWalletAccount = tvDeleteWalletAccount,
                tvSecurityLevel = tvSecurityLevel,
                tvSecurityLevelWarn = tvSecurityLevelWarn,
                tvSecurityTips = tvSecurityTips,
            )
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun createViewModel(): SecurityVM {
        // viewModelForN returns a lazy, and reading value here creates or fetches the instance
        // immediately rather than on first use.
        val vmLazy = viewModelForN(SecurityVM::class, ViewModelStoreProvider(ActivityProvider(this@SecurityActivity)))
        return vmLazy.value
    }

    override fun setupViews() {
        binding.securityToolbar.setTitleResAndAction(
            R.string.crypto_wallet_security_page_title,
            true,
        ) {
            // The toolbar's action closes this screen.
            finish()
        }
        binding.tvDeleteWalletAccount.setOnClick {
            startActivity(DeleteWalletAccountActivity.IntentFactory.createIntent(this))
        }

        // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            SecurityLoadDataCoroutine(this@SecurityActivity)
        }
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // The system insets are returned with the bottom set to 0, so the bottom edge gets no
        // inset while the top and sides keep theirs.
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    companion object IntentFactory {
        /**
         * Builds an explicit intent for this screen from any context through
         * ActivityIntents.Builder, with only the target class set.
         */
        fun newIntent(context: Context): Intent {
            return ActivityIntents.Builder().apply {
                setTargetClass(context, SecurityActivity::class.java)
            }.intent
        }
    }

    /**
     * 当前的等级是否可以降级 不可以降级返回false
     *
     * @param securityStatus 当前的安全等级
     * @param downgradeCooldownSecs 降级需要等待的冷却时间（秒）
     */
    fun canDowngrade(securityStatus: Int, downgradeCooldownSecs: Long) =
        when (securityStatus) {
            // Statuses 0 and 1 allow the change at once with no dialog.
            1, 0 -> {
                true
            }

            // Status 2 refuses the change and has a side effect: it registers SwitchDispatcher(7)
            // under the shared "alert_dialog_request_key" and shows the cooldown dialog, with the
            // seconds converted to hours. Because the key is shared, this replaces any listener
            // set earlier for it, and every call shows the dialog again.
            2 -> {
                // 如果存在冷却时间
                supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    this,
                    SwitchDispatcher(7)
                )
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    null,
                    message = getString(
                        R.string.service_general_cooldown_alert_popup_content_android_2,
                        TimeUtils.secondsToHours(downgradeCooldownSecs)
                    ),
                    negativeText = null,
                    positiveText = R.string.crypto_wallet_general_i_got_it_btn,
                ).show(supportFragmentManager, "AlertDialogFragment")
                false
            }

            else -> false
        }

    override fun onResume() {
        super.onResume()
        // The profile is fetched on every resume, not only on first start, so it is reloaded each
        // time the user returns from a screen opened here.
        viewModel.fetchWalletUserProfile()
    }
}
