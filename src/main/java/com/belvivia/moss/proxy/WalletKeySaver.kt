package com.belvivia.moss.proxy

import oa.PreferenceStore

/**
 * Overwrites any wallet key stored earlier under the same key.
 */
fun saveWalletKey(walletKey: String) {
    PreferenceStore.getInstance().putString(
        "WALLET_KEY", walletKey
    )
}
