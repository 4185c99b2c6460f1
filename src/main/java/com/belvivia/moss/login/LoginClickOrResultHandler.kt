/*
 * Serves as one callback for two cases chosen by action. With 0 it checks the typed private key
 * and starts login; otherwise it receives a router result and finishes the target activity. The
 * argument is cast to View or RouterResult according to that choice, so a mismatched argument
 * throws.
 */
package com.belvivia.moss.login

import android.view.View
import base.BaseActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.login.vm.LoginVM
import com.xiaojinzi.component.impl.RouterResult
import orzs.faawt.ckj_20260322175801.R

class LoginClickOrResultHandler(private val target: BaseActivity<*>, private val action: Int) : Function1<Any?, Unit> {
    fun invoke1(p1: View) {
        val activity = target as LoginActivity
        val text = activity.binding.etLoginPrivateKey.text?.toString().orEmpty()
        // Only an empty field shows the error; the text is not trimmed, so spaces reach the login
        // and the key comparison exactly as typed.
        if (text.isEmpty()) {
            activity.binding.tvInvalidKeyError.visibility = View.VISIBLE
        } else {
            activity.binding.tvInvalidKeyError.visibility = View.GONE
            val loginUser = UserManager.getCurrentUser()
            // Entering the key of the account that is already signed in shows a dialog naming that
            // account instead of logging in again.
            if (loginUser?.isLoginSuccess == true && loginUser.nsec == text) {
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    R.string.multi_account_relogin_title,
                    activity.getString(R.string.multi_account_relogin_content) + loginUser.showName,
                    null,
                    R.string.universal_done_button
                ).show(
                    activity.supportFragmentManager,
                    "AlertDialogFragment"
                )
            } else {
                // The signed-in user, if any, is kept on the activity before the new login starts.
                activity.user = if (loginUser?.isLoginSuccess == true) loginUser else null
                (activity.viewModel as LoginVM).login(activity, text)
            }
        }
    }

    fun invoke2(p1: RouterResult) {
        target.finish()
    }

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                invoke1(p1 as View)
            }
            else -> {
                invoke2(p1 as RouterResult)
            }
        }
    }
}
