package com.belvivia.moss.sdk.nostr.model

/** State of a group call shown as a chat row: started or ended. */
enum class ChatCallState {
    Created,
    Ended,
}
