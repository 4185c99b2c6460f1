/*
 * Shows the account-termination rejection notice as an AlertDialogFragment with content and an
 * acknowledge button but a null title. The activity must be an AppCompatActivity.
 */
package com.belvivia.moss.base.util

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import orzs.faawt.ckj_20260322175801.R

class ShowAccountTerminationDialog(
    private val activity: Activity
) {
    fun show() {

        val fragmentActivity = activity as AppCompatActivity
        // This is the same empty result listener as in the other alert helpers: bound to the
        // activity's lifecycle, it replaces any prior listener for alert_dialog_request_key.
        fragmentActivity.supportFragmentManager.setFragmentResultListener(
            "alert_dialog_request_key", activity as LifecycleOwner,
            FragmentResultListener { requestKey: String, result: Bundle ->
            })

        val textView = AlertDialogFragment.newInstance(
            null,
            R.string.crypto_wallet_tokark_acct_termination_action_rejection_popup_content,
            null,
            R.string.crypto_wallet_general_i_got_it_btn
        )
        textView.show(
            fragmentActivity.supportFragmentManager,
            "AlertDialogFragment"
        )
    }

}
