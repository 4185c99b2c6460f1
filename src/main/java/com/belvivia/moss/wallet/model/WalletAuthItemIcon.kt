/*
 * Data class carrying one WalletAuthStatus, compared by value like the others.
 */
package com.belvivia.moss.wallet.model

data class WalletAuthItemIcon(
    val status: WalletAuthStatus
)
