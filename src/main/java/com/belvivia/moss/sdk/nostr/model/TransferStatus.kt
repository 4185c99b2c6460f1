/*
 * Enumerates the transfer states, each paired with its lowercase string form.
 */
package com.belvivia.moss.sdk.nostr.model

enum class TransferStatus(val value: String) {
    PENDING("pending"),
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    EXPIRED("expired");

    companion object {
        /**
         * Unknown or null strings, such as "done", fall back to PENDING instead of failing.
         */
        fun valueStatusOf(value: String?): TransferStatus {
            return entries.firstOrNull { it.value == value } ?: PENDING
        }
    }
}
