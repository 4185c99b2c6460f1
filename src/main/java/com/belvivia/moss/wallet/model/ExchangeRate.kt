package com.belvivia.moss.wallet.model

/**
 * Holds a source, a target and their rate, all as non-null strings.
 */
data class ExchangeRate(
    val source: String,
    val target: String,
    val rate: String
)
