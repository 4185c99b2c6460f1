/*
 * Data class wrapping a single WalletAuthStatus, with value-based equality and copy.
 */
package com.belvivia.moss.wallet.model

data class WalletAuthItemActionDisagree(
    val status: WalletAuthStatus
)
