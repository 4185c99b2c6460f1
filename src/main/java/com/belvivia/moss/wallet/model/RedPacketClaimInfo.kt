/*
 * Carries red packet claim details, where only orderId, both counts and expiredAt are non-null.
 */
package com.belvivia.moss.wallet.model

data class RedPacketClaimInfo(
    val claimedAmount: String?,
    val claimedCount: Int,
    val count: Int,
    val expiredAt: Long,
    val groupId: String?,
    val note: String?,
    val orderId: String,
    val symbol: String?,
    val type: String?,
    val redEnvelopeType: String?
    )
