/*
 * Enumerates tag keys, each constant carrying a string value that often differs from the
 * constant's name.
 */
package com.belvivia.moss.sdk.nostr.model

enum class TagType(val value: String) {
    FRIEND_GREETINGS("greetings"),
    MESSAGE_TYPE("msg_type"),
    MESSAGE_EXTRA_INFO("extra"),
    MESSAGE_QUOTE("quote"),
    SEED("seed"),
    ID("id"),
    /**
     * KIND's key is the short string "k".
     */
    KIND("k"),
    OWNER("owner"),
    SIG("sig"),
    PRE_GEN_KEY("preGenPubkey"),
    CHALLENGE("challenge"),
    /**
     * BURN's key is the single letter "l", so lookups must use value rather than the constant
     * name.
     */
    BURN("l"),
    DISAPPEARING("disappearing"),
    TTL("ttl"),
    VERSION("version"),
    FALLBACK("fallback"),
    REPLACE("replace"),
    CHAT_TYPE("chat_type"),
}
