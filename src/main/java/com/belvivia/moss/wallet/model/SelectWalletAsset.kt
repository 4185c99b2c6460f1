/*
 * Pairs a wallet asset with a mutable, nullable open state and an optional type tag.
 */
package com.belvivia.moss.wallet.model

data class SelectWalletAsset(val data: WalletAsset, var isOpen: Boolean?, var type: String? = null)
