/*
 * Handles a fragment result according to the action code fixed at construction; the requestKey is
 * not consulted.
 */
package com.belvivia.moss.wallet.settings.security.pin

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.xiaojinzi.component.impl.Router

class AlertDialogResultListener(private val activity: PinCodeActivity, private val resultAction: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (resultAction) {
            PinCodeActivity.ALERT_DIALOG_RESULT_CODE -> {
                // Bundle.getBoolean yields false when the key is missing, so an absent answer
                // leaves the activity open.
                val result = bundle.getBoolean("alert_dialog_is_positive_key")
                if (result) {
                    activity.finish()
                }
            }

            else -> {
                // Any other action code routes to the wallet host's /security path with
                // FLAG_ACTIVITY_CLEAR_TOP, passing FinishOnResult(activity, 0) as the forward
                // callback.
                Router.with(activity)
                    .host("wallet")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .path("/security")
                    .forward(FinishOnResult(activity, 0))
            }
        }
    }
}
