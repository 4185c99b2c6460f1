/*
 * Maps relationship state strings to enum constants, each carrying its own string value.
 */
package com.belvivia.moss.sdk.nostr.model

enum class RelationShipState(val value: String) {
    APPLY("apply"),
    EXPIRED("expired"),
    ACCEPT("ok"),
    NONE("none");

    companion object {
        /**
         * Matches on the stored value, not the constant name: "ok" gives ACCEPT, and null or
         * unmatched text gives NONE instead of throwing.
         */
        fun valueOf(value: String?): RelationShipState {
            return when {
                value == null -> NONE

                else -> entries.find { it.value == value } ?: NONE
            }
        }
    }
}
