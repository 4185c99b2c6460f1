/*
 * Identifies a red packet claim by orderId and groupId, with an optional genPubkey.
 */
package com.belvivia.moss.wallet.model

data class RedPacketClaimReq(
    val orderId: String,
    val groupId: String,
    val genPubkey: String?
)
