/*
 * Request that pairs a withdrawal address with its chainId, both required strings.
 */
package com.belvivia.moss.wallet.model

data class VerifyWithdrawAddressReq (
    var address: String,
    var chainId: String,
)
