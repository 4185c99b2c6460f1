package com.belvivia.moss.my.settings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.Router
import mybinding.AccountSecurityBinding

class AccountSecurityActivity: BaseActivity<AccountSecurityBinding>() {

    override fun createBinding(): AccountSecurityBinding = AccountSecurityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a current user the key view and delete handler are never wired; only an error is
        // logged.
        val user = UserManager.getCurrentUser()
        if (user != null) {
            val nsec = user.nsec
            binding.privateKey.setPrivateKey(nsec)

            binding.deleteAccount.setOnClickListener {
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.confirmation)
                    setMessage(getString(R.string.confirm_delete_account_alert) + "\n" + getString(R.string.not_recover_account_alert))
                    setNegativeButton(R.string.universal_cancel) { _, _ -> }
                    setPositiveButton(R.string.delete_account) { _, _ ->
                        // Navigates to the login root, then shows the snackbar and logs out; the
                        // snackbar attaches to this activity's root, which may already be leaving.
                        Router.with(this@AccountSecurityActivity)
                            .host("login").path("/")
                            .forward()
                        Snackbar.make(binding.root, getString(R.string.settings_account_deleted_label_alert_android), Snackbar.LENGTH_SHORT).show()
                        // Logout runs after navigation is started, so the login screen opens while
                        // the session is still being cleared.
                        UserManager.logout()
                    }
                }.show()
            }
        } else {
            L.e("user not logon.")
        }

        binding.toolbar.setTitleResAndAction(
            R.string.settings_account_title,
            true,
            { finish() }
        )

        // Title, red color and bold are applied even when no user is logged in, so the row still
        // shows but does nothing on tap.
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
