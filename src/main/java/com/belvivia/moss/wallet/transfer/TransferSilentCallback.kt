/*
 * Result callback that ignores successful results and only clears the transfer screen's loading
 * indicator on error.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.sdk.model.UiError
import redpacket.ResultCallback

internal class TransferSilentCallback(
    private val activity: TransferActivity,
) : ResultCallback {

    override fun onSuccess(result: Any) {
    }

    override fun onError(error: UiError) {
        activity.hideLoading()
    }

}
