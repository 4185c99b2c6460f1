/*
 * Pairs a type string with a non-null expired-transfer info payload.
 */
package com.belvivia.moss.sdk.nostr.model

data class TransferExpiredMessage(
    val type: String,
    val info: TransferExpiredInfoMessage
)
