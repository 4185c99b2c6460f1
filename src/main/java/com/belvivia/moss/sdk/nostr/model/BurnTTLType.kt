package com.belvivia.moss.sdk.nostr.model

/** Whether a burn TTL is one of the preset times or a custom one. */
enum class BurnTTLType(val value: Int) {
    DEFAULT(0),
    CUSTOM(1);

    companion object {
        /** Unknown numbers map to DEFAULT. */
        fun valueOfType(value: Int?): BurnTTLType = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
