package com.belvivia.moss.sdk.nostr.model

/** Call kinds as carried in call params and MessageExtra.chatCallType ("1" voice, "2" video). */
enum class CallType(val value: String) {
    VOICE("1"),
    VIDEO("2"),
    GROUP("3"),
}
