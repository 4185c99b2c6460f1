package com.belvivia.moss.wallet.model

/**
 * Body of a one-to-one or group transfer. A group transfer also carries the group key
 * (genPubkey) and the group id; the PIN or 2FA code is filled in after verification.
 */
data class TransferReq(
    var toPubkey: String,
    var amount: String,
    var requestId: String,
    var symbol: String,
    override var pinCode: String? = null,
    override var mfaCode: String? = null,
    var note: String? = null,
    var genPubkey: String? = null,
    var groupId: String? = null,
) : WalletSignReq(pinCode, mfaCode)
