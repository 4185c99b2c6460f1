/*
 * Immutable record tying an order id to sender, receiver and a last-entry flag.
 */
package com.belvivia.moss.sdk.nostr.model

data class RedPacketStatusInfo(
    val orderId: String,
    val from: String,
    val to: String,
    val isLast: Boolean
)
