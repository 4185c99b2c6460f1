/*
 * Shows the account-disabled alert, with a title, content and an acknowledge button, as an
 * AlertDialogFragment over the given activity. The activity must be an AppCompatActivity, or the
 * casts throw ClassCastException.
 */
package com.belvivia.moss.base.util

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import orzs.faawt.ckj_20260322175801.R

class ShowAccountDisabledDialog(private val activity: Activity) {

    fun show() {

        val activity =
            this.activity as AppCompatActivity
        // Registers a listener for alert_dialog_request_key tied to the activity's lifecycle,
        // replacing any earlier listener on that key. Its body is empty, so delivered results
        // cause no action.
        activity.supportFragmentManager.setFragmentResultListener(
            "alert_dialog_request_key",
            this.activity as LifecycleOwner,
            FragmentResultListener { requestKey: String, result: Bundle -> })
        val alertDialogFragment = AlertDialogFragment.newInstance(
            R.string.crypto_wallet_tokark_acct_disabled_popup_title,
            R.string.crypto_wallet_tokark_acct_disabled_popup_content,
            null,
            R.string.crypto_wallet_general_i_got_it_btn
        )
        alertDialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")
    }
}
