/*
 * Describes one symbol's display settings and its transfer and red-envelope limits.
 */
package com.belvivia.moss.wallet.model

/**
 * The limits are kept as strings, so they need parsing before any numeric comparison.
 */
data class WalletSymbolData(
    val tokenIds: List<TokenId>,
    val symbol: String,
    val displayName: String,
    val iconUrl: String,
    val decimals: Int,
    val decimalsForDisplay: Int,
    val isOpen: Boolean,
    val minTransfer: String,
    val maxTransfer: String,
    val minRedEnvelope: String,
    val maxRedEnvelope: String,
    val maxTotalRedEnvelope: String,
    val isRedEnvelope: Boolean,
)
