package com.belvivia.moss.wallet.model

/**
 * 历史记录项
 */
data class RedPacketHistoryRecord(
    val orderId: String?,                              // 订单ID
    val groupId: String?,                              // 群组ID
    val symbol: String?,                               // 币种
    val type: String?,                                 // 类型
    val createdAt: Long,                               // 创建时间戳
    val claimedAmount: String?,                        // 领取金额
    val senderPubkey: String?,                         // 发送者公钥
    val amount: String?,                               // 总金额
    val claimedCount: Int?,                            // 已领取数量
    val count: Int?,                                   // 总数量
    val status: String?,                               // 状态
    val finishedStatus: String?,                       // 完成状态
    val sendPubkey: String?,                           // 发送者公钥
    val redEnvelopeType: String?                       // 红包类型代码
)
