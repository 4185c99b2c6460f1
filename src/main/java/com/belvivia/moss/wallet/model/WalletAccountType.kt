/*
 * Maps type strings to entries. valueOfType compares case-sensitively and falls back to PUBKEY, so
 * "Address" yields PUBKEY.
 */
package com.belvivia.moss.wallet.model

enum class WalletAccountType(val value: String) {
    PUBKEY("pubkey"),
    ADDRESS("address");

    companion object {
        fun valueOfType(value: String) = entries.find { it.value == value } ?: PUBKEY
    }
}
