package com.belvivia.moss.wallet.model

/**
 * The daily-limit settings: the current pass amount and the currency it is entered in.
 */
data class VerifyConfigData(
    val verifyPassAmount: String? = null,
    val verifyPassAmountInputLimit: String? = null,
)
