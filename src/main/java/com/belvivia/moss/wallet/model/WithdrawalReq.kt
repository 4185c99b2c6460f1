/*
 * Mutable withdrawal request data: type defaults to "withdraw", and the PIN, MFA code, note and
 * recipient pubkey may be null.
 */
package com.belvivia.moss.wallet.model

data class WithdrawalReq(
    var toAddress: String,
    var amount: String,
    var requestId: String,
    var symbol: String,
    var tokenId: String,
    var pinCode: String?,
    var mfaCode: String?,
    var type: String = "withdraw",
    var note: String? = null,
    var toPubkey: String? = null,
)
