/*
 * Holds one token's wallet address on a chain, with its withdraw and transfer fees.
 */
package com.belvivia.moss.wallet.model

data class WalletUserInfo(
    val tokenId: String,
    val symbol: String,
    val chainId: Long,
    val address: String,
    val withdrawFee: Fee,
    val transferFee: Fee
)
