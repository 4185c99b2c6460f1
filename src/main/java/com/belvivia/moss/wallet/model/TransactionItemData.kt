package com.belvivia.moss.wallet.model

/**
 * Raw list row; type and status hold wire values that TransactionType.valueOfType and
 * TransactionStatus.valueOfStatus map, yielding null for unknown ones.
 */
data class TransactionItemData(
    val orderId: String?,
    val symbol: String,
    val tokenId: String?,
    val amount: String,
    val fee: String?,
    val type: String, // deposit, withdraw, withdraw_refund, transfer, transfer_refund, transfer_claim, transfer_timeout, red_envelope, red_envelope_claim, red_envelope_refund
    val status: Int, // 20-处理中 25-等待转账 30-已完成 40-已取消 50-已超时 99-错误
    val createdAt: Long?,
    val finishedAt: Long?,
    val redEnvelopeInfo: RedEnvelopeInfo?
)
