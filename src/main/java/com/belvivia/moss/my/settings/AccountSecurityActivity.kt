/*
 * Shows the signed-in user's private key and a delete-account row styled in the error colour. When
 * there is no current user, only an error is logged and neither the key nor the delete click is
 * set, while the toolbar and row styling are still applied.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.util.L
import mybinding.AccountSecurityBinding

class AccountSecurityActivity: BaseActivity<AccountSecurityBinding>() {

    override fun createBinding(): AccountSecurityBinding = AccountSecurityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = UserManager.getCurrentUser()
        if (user != null) {
            val nsec = user.nsec
            binding.privateKey.setPrivateKey(nsec)

            // The listener gets this activity and the code 0 and handles the click itself.
            binding.deleteAccount.setOnClickListener(ActionClickListener(this, 0))
        } else {
            L.e("user not logon.")
        }

        binding.toolbar.setTitleResAndAction(
            R.string.settings_account_title,
            true,
            { finish() }
        )

        // The styling below runs outside the user check, so the row looks the same even when no
        // click action was attached.
        binding.deleteAccount.configure(
            R.string.delete_account
        )
        binding.deleteAccount.setTitleColor(R.color.error_color)
        binding.deleteAccount.setTitleFontBold(true)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
