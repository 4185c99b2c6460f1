/*
 * Flow collector that passes every red packet status value unchanged to the OpenPacketCallback
 * given at construction.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.wallet.red_packet.OpenPacketCallback
import kotlinx.coroutines.flow.FlowCollector

internal class StatusCollector(
    private val listener: OpenPacketCallback
) : FlowCollector<RedPacketStatusData> {
    override suspend fun emit(value: RedPacketStatusData) {
        listener(value)
    }
}
