/*
 * Groups a user's email and two-factor switches with daily and monthly amount and transfer-count
 * limits, all held as strings.
 */
package com.belvivia.moss.wallet.model

data class WalletUserMfaConfig(
    val email: String,
    val emailEnable: Boolean,
    val isMfaPassAmountActive: Boolean,
    val mfaPassAmountDaily: String,
    val mfaPassAmountMonthly: String,
    val transferCountDaily: String,
    val transferCountMonthly: String,
    val twoFaEnable: Boolean
)
