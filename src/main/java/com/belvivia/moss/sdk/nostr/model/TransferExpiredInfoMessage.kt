/*
 * Every field is nullable, so readers must handle a missing order id, party or flag.
 */
package com.belvivia.moss.sdk.nostr.model

data class TransferExpiredInfoMessage(
    val orderId: String?,
    val from: String?,
    val responseOrderId: String?,
    val to: String?,
    val isLast: Boolean?
)
