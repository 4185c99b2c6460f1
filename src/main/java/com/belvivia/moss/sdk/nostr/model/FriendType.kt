package com.belvivia.moss.sdk.nostr.model

enum class FriendType(val value: String) {
    MOSS("moss"),
    NOSTR("nostr"),
    GROUP("group"),
    ;

    companion object {
        /**
         * Unknown strings fall back to NOSTR instead of throwing, unlike the generated valueOf.
         */
        fun valueOf(value: String): FriendType {
            return FriendType.entries.firstOrNull { it.value == value } ?: NOSTR
        }
    }
}
