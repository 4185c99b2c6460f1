package com.belvivia.moss.wallet.model

/**
 * Wraps a nullable Boolean result, so null is distinct from false.
 */
data class DisablePinCodeData(
    val pinCodeDisableResult: Boolean?
)
