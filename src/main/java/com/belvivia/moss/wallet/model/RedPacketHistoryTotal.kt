package com.belvivia.moss.wallet.model

/**
 *
 * @param total 总金额
 * @param received 领取红包总个数
 * @param bestReceived 手气最佳个数
 * @param symbol 当前是哪个货币的统计
 */
data class RedPacketHistoryTotal(
    val total: String,
    val received: Int,
    val bestReceived: Int,
    val sent: Int = 0,
    val symbol: String?,
    val type: RedPacketHistoryType = RedPacketHistoryType.RECEIVED,
)
