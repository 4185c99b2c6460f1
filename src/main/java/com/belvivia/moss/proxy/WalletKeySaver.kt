/*
 * Stores the wallet key under WALLET_KEY in the normal key-value store.
 */
package com.belvivia.moss.proxy

import app.kv.PreferenceStore

fun saveWalletKey(walletKey: String) {
    PreferenceStore.getNormalKv().putString(
        "WALLET_KEY", walletKey
    )
}
