package com.belvivia.moss.wallet.model

/**
 * The finish time is absent until the packet completes, while the creation time is always set;
 * amount stays a string to avoid float rounding.
 */
data class RedPacketTransactionDetail(
    val amount: String, //金额
    val createdAt: Long, //创建时间
    val finishedAt: Long?, //完成时间
    val fromPubkey: String, //发送者
    val toPubkey: String, //接收者
    val orderId: String?,
    val relationId: String?,
    val status: Int, //状态
    val symbol: String, //币种名称
    val type: String, //红包类型
    val note: String?, //备注
    val redEnvelopeInfo: RedEnvelopeInfo?, //详情
)
