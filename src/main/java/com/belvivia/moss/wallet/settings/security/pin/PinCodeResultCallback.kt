/*
 * Finishes the PIN screen once a PinRequester reports back, first opening the deletion result
 * screen for the delete_wallet_account path.
 */
package com.belvivia.moss.wallet.settings.security.pin

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity
import redpacket.ResultCallback

class PinCodeResultCallback(private val activity: PinCodeActivity) : ResultCallback {
    override fun onSuccess(result: Any) {
        activity.hideLoading()
        if (activity.requestPath == "delete_wallet_account") {
            activity.startActivity(
                DeleteWalletAccountResultActivity.IntentFactory.createIntent(
                    0,
                    activity
                )
            )
        }
        activity.finish()
    }

    override fun onError(error: UiError) {
        // On the delete path an error finishes the screen at once, without hiding loading or
        // showing the error; other paths stay open and show it.
        if (activity.requestPath == "delete_wallet_account") {
            activity.finish()
            return
        }
        activity.hideLoading()
        PinCodeActivity.showError(activity, error)

    }
}
