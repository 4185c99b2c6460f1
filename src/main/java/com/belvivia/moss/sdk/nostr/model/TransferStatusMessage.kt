/*
 * Pairs an order id with a status string and an optional response order id.
 */
package com.belvivia.moss.sdk.nostr.model

data class TransferStatusMessage(val orderId: String, val status: String, val responseOrderId: String?)
