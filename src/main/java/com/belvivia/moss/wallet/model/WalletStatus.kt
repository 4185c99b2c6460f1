/*
 * Maps wallet status strings to enum constants.
 */
package com.belvivia.moss.wallet.model

enum class WalletStatus(val status: String) {
    INACTIVE("inactive"),
    ACTIVE("active"),
    DISABLED("disabled"),
    TERMINATED("terminated");
    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Active" or any unknown value falls back
         * to INACTIVE.
         */
        fun statusOf(value: String?) = entries.find { it.status == value } ?: INACTIVE
    }
}
