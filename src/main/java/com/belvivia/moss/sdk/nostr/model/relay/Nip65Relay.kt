package com.belvivia.moss.sdk.nostr.model.relay

/**
 * Represents a relay entry from a NIP-65 relay list
 */
data class Nip65Relay(
    val url: String,
    val isRead: Boolean,
    val isWrite: Boolean
)
