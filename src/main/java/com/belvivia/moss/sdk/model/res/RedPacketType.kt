/*
 * Maps server type strings to the two group red envelope kinds.
 */
package com.belvivia.moss.sdk.model.res

enum class RedPacketType(
    val type: String
) {
    RANDOM("group_red_envelope_random"),
    IDENTICAL("group_red_envelope_identical");
    companion object {
        fun typeOf(type: String?): RedPacketType {
            // Matching is exact, so null or unrecognized strings default to RANDOM.
            return entries.firstOrNull { it.type == type } ?: RANDOM
        }
    }
}
