package com.belvivia.moss.wallet.model

/**
 * Wallet service agreement response.
 */
data class WalletServiceAgreementDataRes(
    val walletStatus: String?,
    val agreementList: List<WalletServiceAgreementData>?,
    val agreementLogo: String?
)
