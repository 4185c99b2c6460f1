/*
 * Result callback that hides loading on every outcome, and does nothing more on success. The
 * MFA-invalid, safe-check-failed and verify-fast errors leave the user on the page. Any other
 * error opens the result page with code 1 and finishes this activity.
 */
package com.belvivia.moss.wallet.settings.account.delete

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity
import redpacket.ResultCallback

class WalletDeleteErrorCallback(
    private val activity: DeleteWalletAccountActivity,
) : ResultCallback {
    override fun onSuccess(result: Any) {
        activity.hideLoading()
    }

    override fun onError(error: UiError) {
        activity.hideLoading()
        when (error) {
            is ApiError.WalletMfaInvalidError -> {
            }
            is ApiError.WalletSafeCheckFailedError -> {
            }
            is ApiError.WalletVerifyFastError -> {
            }
            else -> {
                activity.startActivity(
                    DeleteWalletAccountResultActivity.IntentFactory.createIntent(
                        1,
                        activity,
                    )
                )
                activity.finish()
            }
        }
    }
}
