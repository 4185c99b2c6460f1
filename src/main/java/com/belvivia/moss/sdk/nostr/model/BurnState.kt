package com.belvivia.moss.sdk.nostr.model

/** State word carried in the "disappearing" tag. */
enum class BurnState(val value: String) {
    OPEN("open"),
    CLOSE("close"),
}
