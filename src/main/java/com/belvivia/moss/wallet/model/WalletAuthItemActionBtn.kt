/*
 * Data class holding one WalletAuthStatus, compared by value through generated equals.
 */
package com.belvivia.moss.wallet.model

data class WalletAuthItemActionBtn(
    val status: WalletAuthStatus
)
