/*
 * Immutable response holder for a wallet user's security settings: PIN state and salt, security
 * level and status, cooldowns, two-factor and email.
 */
package com.belvivia.moss.sdk.model.res

data class WalletUserProfileData(
    val pinCodeEnable: Boolean,
    val pinCodeSalt: String,
    val securityLevel: Int,
    val securityStatus: Int,
    val verifyCooldownSecs: Long,
    val downgradeCooldownSecs: Long,
    val twoFaEnable: Boolean,
    val emailEnable: Boolean,
    val email: String,
    val isVerifyPassAmountActive: Boolean,
)
