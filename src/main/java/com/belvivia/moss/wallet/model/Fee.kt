package com.belvivia.moss.wallet.model

/**
 * Holds a fee's calcMethod, value and min/max limits, all as non-null strings.
 */
data class Fee(
    val calcMethod: String,
    val value: String,
    val maxLimit: String,
    val minLimit: String
)
