/*
 * Request that carries a pass amount and hands its pinCode and mfaCode to WalletSignReq.
 */
package com.belvivia.moss.wallet.model

data class VerifyPassAmountReq (
    var passAmount: String,
    override var pinCode: String? = null,
    override var mfaCode: String? = null,
) : WalletSignReq(pinCode, mfaCode)
