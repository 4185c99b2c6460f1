/*
 * Carries the PIN code salt, which may be null.
 */
package com.belvivia.moss.wallet.model

data class SetPinCodeData(
    val pinCodeSalt: String?,
)
