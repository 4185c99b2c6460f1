package com.belvivia.moss.sdk.nostr.model

enum class FriendType(val value: String) {
    MOSS("moss"),
    NOSTR("nostr"),
    GROUP("group"),
    ;

    companion object {
        /**
         * Matches the wire value; unknown strings fall back to NOSTR instead of throwing, unlike the
         * generated valueOf, which matches names and would win over a companion valueOf.
         */
        fun valueOfType(value: String): FriendType {
            return FriendType.entries.firstOrNull { it.value == value } ?: NOSTR
        }
    }
}
