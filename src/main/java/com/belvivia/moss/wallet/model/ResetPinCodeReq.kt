/*
 * Reset-PIN request whose mfaCode is also handed to the WalletSignReq constructor.
 */
package com.belvivia.moss.wallet.model

data class ResetPinCodeReq(
    var newPinCode: String? = null,
    var iv: String? = null,
    override var mfaCode: String? = null,
) : WalletSignReq(mfaCode = mfaCode)
