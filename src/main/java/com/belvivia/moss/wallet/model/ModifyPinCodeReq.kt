/*
 * Adds newPinCode and iv to WalletSignReq and passes the overridden pinCode and mfaCode to its
 * constructor; every field defaults to null.
 */
package com.belvivia.moss.wallet.model

data class ModifyPinCodeReq(
    var newPinCode: String? = null,
    var iv: String? = null,
    override var pinCode: String? = null,
    override var mfaCode: String? = null
) : WalletSignReq(pinCode, mfaCode)
