/*
 * Result callback for a successful deletion. It hides loading, opens the result page with code 0
 * and finishes this activity, so Back does not return here. Errors are ignored.
 */
package com.belvivia.moss.wallet.settings.account.delete

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity
import redpacket.ResultCallback

class WalletDeleteSuccessCallback(
    private val activity: DeleteWalletAccountActivity,
) : ResultCallback {
    override fun onSuccess(result: Any) {
        activity.hideLoading()
        activity.startActivity(
            DeleteWalletAccountResultActivity.IntentFactory.createIntent(
                0,
                activity,
            )
        )
        activity.finish()
    }

    override fun onError(error: UiError) {
        // no op
    }
}
