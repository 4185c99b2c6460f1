/*
 * On error only the activity's loading state is cleared, and success does nothing.
 */
package com.belvivia.moss.wallet.red_packet.create

import redpacket.ResultCallback
import com.belvivia.moss.sdk.model.UiError

internal class CreateResultCallback(private val activity: CreateRedPacketActivity) :
    ResultCallback {
    override fun onSuccess(result: Any) {
    }

    override fun onError(error: UiError) {
        activity.hideLoading()
    }
}
