/*
 * Immutable claim record; amounts are strings and only claimedAt is a required Long.
 */
package com.belvivia.moss.wallet.model

data class ClaimedRecord(
    val toPubkey: String?,
    val amount: String?,
    val isLargestAmount: Boolean,
    val symbol: String?,
    val claimedAt: Long
)
