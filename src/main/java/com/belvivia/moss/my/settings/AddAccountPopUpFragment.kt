/*
 * A dialog that offers login or signup to add another account. When isLimit is set, it shows a
 * limit message and hides both buttons and the divider, leaving only cancel. The isLimit and
 * isLogout flags are filled from the fragment arguments by the generated injector. Each navigation
 * sets isSwitchAccount to the opposite of isLogout, forwards, and then dismisses the dialog.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import android.view.View
import orzs.faawt.ckj_20260322175801.R
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import dialog.BaseBindingDialogFragment
import mybinding.AddAccountPopUpBinding

class AddAccountPopUpFragment: BaseBindingDialogFragment<AddAccountPopUpBinding>() {

    companion object {

        /**
         * Opens the signup route. isLogout true gives isSwitchAccount false, and false gives true.
         */
        fun navigateToSignup(fragment: AddAccountPopUpFragment) {
            Router.with(fragment.activity)
                .host("login").path("/signup")
                .apply {
                    if (fragment.isLogout) {
                        putBoolean("isSwitchAccount", false)
                    } else {
                        putBoolean("isSwitchAccount", true)
                    }
                }
                .forward()
            // Dismissing after forwarding keeps the dialog from staying open behind the new
            // screen.
            fragment.dismiss()
        }

        /**
         * Same rules as navigateToSignup, but targets the login root path "/".
         */
        fun navigateToLogin(fragment: AddAccountPopUpFragment) {
            Router.with(fragment.activity)
                .host("login").path("/")
                .apply {
                    if (fragment.isLogout) {
                        putBoolean("isSwitchAccount", false)
                    } else {
                        putBoolean("isSwitchAccount", true)
                    }
                }
                .forward()
            fragment.dismiss()
        }

    }

    /**
     * Stays false unless the "isLimit" argument is present and read by the injector.
     */
    @AttrValueAutowiredAnno
    var isLimit = false

    @AttrValueAutowiredAnno
    var isLogout = false

    override fun createBinding(): AddAccountPopUpBinding = AddAccountPopUpBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isLimit) {
            binding.tvAddLimitDesc.visibility = View.VISIBLE
            // The limit is given as the string "5" to the format resource.
            binding.tvAddLimitDesc.text = getString(R.string.multi_account_limit_reached_popup_content_android, "5")
            binding.loginBtn.visibility = View.GONE
            binding.signupBtn.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.loginBtn.setOnClickListener {
                navigateToLogin(this)
            }
            binding.signupBtn.setOnClickListener {
                navigateToSignup(this)
            }
        }

        // Cancel is wired in both branches, so in the limit case it is the only active button.
        binding.logoutBtnCancel.setOnClickListener {
            dismiss()
        }
    }

}
