package com.belvivia.moss.wallet.model

/**
 * Enum with exactly two constants, each carrying a lowercase string value.
 */
enum class CryptoFinanceMethod(val value: String) {
    WEB("web"),
    BROWSER("browser")
}
