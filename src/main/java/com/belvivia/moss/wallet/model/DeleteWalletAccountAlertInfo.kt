package com.belvivia.moss.wallet.model

/**
 * Immutable alert text; title and content may each be null.
 */
data class DeleteWalletAccountAlertInfo(
    val title: String?,
    val content: String?
)
