/*
 * Shows the IP-restricted notice, with a title, content and an acknowledge button, in an
 * AlertDialogFragment; the activity must be an AppCompatActivity.
 */
package com.belvivia.moss.base.util

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import orzs.faawt.ckj_20260322175801.R

class ShowIpRestrictedDialog(
    private val activity: Activity
) {
    fun show() {
        val fragmentActivity = activity as AppCompatActivity
        // Registered before the dialog is shown and tied to the activity's lifecycle. Because its
        // body is empty, the dialog's result under alert_dialog_request_key is received and
        // ignored.
        fragmentActivity.supportFragmentManager.setFragmentResultListener(
            "alert_dialog_request_key", activity as LifecycleOwner,
            FragmentResultListener { requestKey: String, result: Bundle ->
            })

        val textView = AlertDialogFragment.newInstance(
            R.string.service_general_financial_ip_restricted_popup_title,
            R.string.service_general_financial_ip_restricted_popup_content,
            null,
            R.string.crypto_wallet_general_i_got_it_btn
        )
        textView.show(
            fragmentActivity.supportFragmentManager,
            "AlertDialogFragment"
        )
    }
}
