/*
 * Holds a user's received and sent red packet totals; all fields are nullable, amounts are strings
 * and counts are integers.
 */
package com.belvivia.moss.wallet.model

data class RedPacketHistorySummary(
    val userPubkey: String?,
    val totalReceivedAmount: String?, // 总共领取金额
    val totalReceivedCount: Int?, // 领取总数量
    val totalLargestAmountCount: Int?, // 手气王的个数
    val totalSentAmount: String?, // 总共发送金额
    val totalSentCount: Int?, // 总共红包发送数量
    val currencyPrefix: String?, // 币种名称(前缀)
)
