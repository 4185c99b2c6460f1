package com.belvivia.moss.sdk.nostr.model

enum class PushMessageType(val value: Int) {
    APPLY(1001); //有好友请求/申请入群
    companion object {
        /**
         * This looks up a MessageType, not a PushMessageType, and falls back to TEXT when the
         * number is null or unmatched.
         */
        fun valueOf(value: Int?) = MessageType.entries.firstOrNull { it.value == value } ?: MessageType.TEXT
    }
}
