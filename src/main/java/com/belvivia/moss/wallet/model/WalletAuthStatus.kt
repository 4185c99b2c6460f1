/*
 * Lists four authorization states, each paired with a lowercase string value.
 */
package com.belvivia.moss.wallet.model

enum class WalletAuthStatus(val status: String) {
    NORMAL("normal"),
    PROGRESS("progress"),
    SUCCESS("success"),
    FAILED("failed")
}
