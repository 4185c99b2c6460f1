package com.belvivia.moss.sdk.nostr.model

/** Kind of a conversation room; the number is what the chat table stores. */
enum class ConversationRoomType(val value: Int) {
    PRIVATE(1),
    PRIVATE_GROUP(2),
    TEAM(3),
    OFFICE_ACCOUNT(4),
}
