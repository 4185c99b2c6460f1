/*
 * Pairs a red envelope type with an optional remaining amount string.
 */
package com.belvivia.moss.wallet.model

data class RedEnvelopeInfo(
    val redEnvelopeType: String,
    val remainingAmount: String?,
    )
