/*
 * Carries one transfer record; only status can be changed after construction, and responseOrderId
 * is the only field that may be null.
 */
package com.belvivia.moss.sdk.nostr.model

data class TransferMessage(
    val orderId: String,
    val symbol: String,
    val icon: String,
    val amount: String,
    val from: String,
    val to: String,
    var status: String,
    val note: String,
    val responseOrderId: String?
)
