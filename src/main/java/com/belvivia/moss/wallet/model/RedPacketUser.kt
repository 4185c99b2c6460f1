/*
 * One user's entry in a red packet, with amount and time; the last four fields default when
 * omitted.
 */
package com.belvivia.moss.wallet.model

data class RedPacketUser(
    val avatar: String?,
    val name: String,
    val amount: String,
    val time: Long,
    val isLargestAmount: Boolean,
    val isHistory: Boolean = false,
    val claimStatusContent: String? = null,
    val orderId: String? = null,
    val type: String? = null,
)
