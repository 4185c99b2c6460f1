/*
 * Fetches a red packet's status for the callback; on error the callback gets null and a toast
 * shows the converted message.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.wallet.red_packet.OpenPacketCallback
import app.wallet.flow.RedPacketStatusFlow

internal suspend fun StatusCoroutine(
    packetId: String?,
    listener: OpenPacketCallback
) {
    FlowUtils.catchApiError(
        RedPacketStatusFlow(packetId ?: "")(),
        fallback = { error ->
            listener(null)
            com.hjq.toast.Toaster.show(ApiError.convert(error).message)
        }
    ).collect(StatusCollector(listener))
}
