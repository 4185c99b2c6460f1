/*
 * Result callback used when a PIN change is confirmed without 2FA. On success it routes to the
 * wallet host's /security path with CLEAR_TOP and finishes this activity once forwarded. On error
 * it passes the UiError to PinCodeActivity.showError.
 */
package com.belvivia.moss.wallet.settings.security.pin

import android.content.Intent
import com.belvivia.moss.sdk.model.UiError
import com.xiaojinzi.component.impl.Router
import redpacket.ResultCallback

class PinForwardResultCallback(
    val activity: PinCodeActivity
) : ResultCallback {
    override fun onSuccess(result: Any) {
        Router.with(activity)
            .host("wallet")
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .path("/security")
            .forward(FinishOnResult(activity, 1))
    }

    override fun onError(error: UiError) {
        PinCodeActivity.showError(activity, error)
    }
}
