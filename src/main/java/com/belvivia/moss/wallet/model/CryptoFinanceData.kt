package com.belvivia.moss.wallet.model

/**
 * Immutable entry: discoverId is required, while icons, title, type, method and url may each be
 * null.
 */
data class CryptoFinanceData(
    val discoverId: String,
    val icon: String?,
    val darkModeIcon: String?,
    val title: String?,
    val type: String?,
    val method: String?,
    val url: String?
)
