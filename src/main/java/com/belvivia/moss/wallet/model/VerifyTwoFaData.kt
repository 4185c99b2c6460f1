/*
 * Wraps one nullable Boolean, verifyTwoFaResult, so null stays distinct from false.
 */
package com.belvivia.moss.wallet.model

data class VerifyTwoFaData(
    val verifyTwoFaResult: Boolean?,
)
