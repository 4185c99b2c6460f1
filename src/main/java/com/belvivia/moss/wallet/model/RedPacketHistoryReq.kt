package com.belvivia.moss.wallet.model

/**
 * 红包历史记录查询请求
 */
data class RedPacketHistoryReq(
    val recordType: String,                    // 记录类型
    val fromTimestamp: Long,                   // 开始日期时间戳
    val toTimestamp: Long,                     // 结束日期时间戳
    val quoteCurrency: String,                 // 报价货币
    override val page: Int,                    // 页码
    override val pageSize: Int                 // 每页记录数
) : PagingReq(page = page, pageSize = pageSize)
