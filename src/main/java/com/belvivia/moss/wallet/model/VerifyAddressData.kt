package com.belvivia.moss.wallet.model

/**
 * Result of checking a withdrawal address; only a true value counts as verified.
 */
data class VerifyAddressData(
    val isWithdrawAddressVerified: Boolean? = null,
)
