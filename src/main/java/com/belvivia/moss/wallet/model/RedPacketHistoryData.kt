package com.belvivia.moss.wallet.model

/**
 * 历史红包/转账记录数据
 */
data class RedPacketHistoryData(
    val summary: RedPacketHistorySummary,              // 汇总信息
    val records: List<RedPacketHistoryRecord>,         // 记录列表
    val pagination: RedPacketPagination                // 分页信息
)
