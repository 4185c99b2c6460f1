/*
 * Passes each red packet status emitted by a flow, including null, straight to the callback with
 * no other handling.
 */
package com.belvivia.moss.wallet.spi

import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import kotlinx.coroutines.flow.FlowCollector

class RedPacketStatusCollector(private val callback: (RedPacketStatusData?) -> Unit) : FlowCollector<RedPacketStatusData?> {
    override suspend fun emit(data: RedPacketStatusData?) {
        callback.invoke(data)
    }
}
