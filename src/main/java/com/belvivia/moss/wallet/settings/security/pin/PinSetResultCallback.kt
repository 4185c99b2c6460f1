/*
 * Result callback for setting a new PIN. On success it shows a text alert with the success title
 * and a done button. On error it shows the UiError through PinCodeActivity.showError.
 */
package com.belvivia.moss.wallet.settings.security.pin

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.UiError
import orzs.faawt.ckj_20260322175801.R
import redpacket.ResultCallback

class PinSetResultCallback(
    val activity: PinCodeActivity
) : ResultCallback {
    override fun onSuccess(result: Any) {
        // The listener is registered before the dialog is shown, so the dialog's result under this
        // request key reaches AlertDialogResultListener with mode 1, tied to the activity's
        // lifecycle.
        activity.supportFragmentManager.setFragmentResultListener(
            "alert_dialog_request_key", activity, AlertDialogResultListener(activity, 1)
        )
        AlertDialogFragment.AlertDialogFactory.newTextInstance(
            null,
            activity.getString(R.string.crypto_wallet_security_pin_success_popup_title),
            null,
            R.string.universal_done_button
        ).show(activity.supportFragmentManager, "AlertDialogFragment")
    }

    override fun onError(error: UiError) {
        PinCodeActivity.showError(activity, error)
    }
}
