/*
 * Handles clicks on the delete-account page, choosing its behaviour by the mode given at
 * construction. Mode 0 flips the activity's agreement flag and copies it onto the check icon's
 * selected state and the confirm button's enabled state. Any other mode registers a fragment
 * result listener on the activity and then shows the termination warning dialog.
 */
package com.belvivia.moss.wallet.settings.account.delete

import android.view.View
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import orzs.faawt.ckj_20260322175801.R

class DeleteClickHandler(
    private val activity: DeleteWalletAccountActivity,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val defaultIndex = 0
        when (mode) {
            defaultIndex -> {
                activity.agreed = !activity.agreed
                activity.binding.selectedIcon.isSelected = activity.agreed
                activity.binding.confirmDeleteWalletAccount.isEnabled = activity.agreed
            }
            else -> {
                // The listener is registered before the dialog is shown, so a result sent under
                // this request key reaches the activity while it is at least started.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    androidx.camera.core.impl.SwitchingCallback(activity, 20)
                )
                val alertDialogFragment = AlertDialogFragment.AlertDialogFactory.newInstance(
                    title = R.string.crypto_wallet_tokark_acct_termination_warning_popup_title,
                    message = R.string.crypto_wallet_tokark_acct_termination_warning_popup_content,
                    negativeText = R.string.universal_cancel_button,
                    positiveText = R.string.crypto_wallet_tokark_acct_termination_warning_popup_confirm_btn,
                )
                alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        }
    }
}
