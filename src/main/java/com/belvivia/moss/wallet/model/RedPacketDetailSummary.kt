/*
 * Immutable record of counts, string amounts and Long timestamps; isFinished looks only at the two
 * counts.
 */
package com.belvivia.moss.wallet.model

data class RedPacketDetailSummary(
    val amount: String?,
    val claimedAmount: String?,
    val claimedCount: Int,
    val count: Int,
    val createdAt: Long,
    val expiredAt: Long,
    val finishedAt: Long,
    val fromPubkey: String?,
    val groupId: String?,
    val note: String?,
    val orderId: String,
    val redEnvelopeType: String?,
    val status: Int,
    val symbol: String?,
    val symbolDecimals: Int,
    val totalAmount: String?,
    val type: String?
) {
    /**
     * True once claimedCount equals count, e.g. 5 of 5; status and expiredAt are not consulted.
     */
    fun isFinished(): Boolean {
        return this.count == this.claimedCount
    }
}
