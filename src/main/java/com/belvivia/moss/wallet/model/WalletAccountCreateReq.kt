/*
 * Create request that adds a required type, plus an optional address and pubkey, to
 * WalletAccountModifyReq's nickname.
 */
package com.belvivia.moss.wallet.model

data class WalletAccountCreateReq (
    override val contactNickname: String,
    val type: String,
    var contactAddress: String? = null,
    var contactPubkey: String? = null,
) : WalletAccountModifyReq(contactNickname)
