/*
 * Holds one sent red packet or transfer as plain immutable values: its totals, how many were
 * claimed, its timestamps and its group.
 */
package com.belvivia.moss.wallet.model

/**
 * Unlike RedPacketHistoryRecord, the counts, createdAt, finishedAt and orderId are declared
 * non-null here, while the text fields may be null.
 */
data class RedPacketHistorySentData(
    val amount: String?,                        // 总金额
    val claimedCount: Int,                      // 已领取个数
    val count: Int,                             // 总个数
    val createdAt: Long,                        // 创建时间
    val finishedAt: Long,                       // 完成时间
    val finishedStatus: String?,                // 完成状态
    val groupId: String?,                       // 群组ID
    val orderId: String,                        // 订单ID
    val sendPubkey: String?,                    // 发送公钥
    val symbol: String?,                        // 货币符号
    val type: String?                  // 转账类型
)
