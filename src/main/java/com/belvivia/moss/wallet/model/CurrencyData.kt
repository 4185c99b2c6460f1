package com.belvivia.moss.wallet.model

/**
 * Immutable pair of a non-null currency string and its display name.
 */
data class CurrencyData(
    val currency: String,
    val displayName: String
)
