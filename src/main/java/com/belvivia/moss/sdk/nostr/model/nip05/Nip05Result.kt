/*
 * Holds one resolved public key with its relay list, which is never null.
 */
package com.belvivia.moss.sdk.nostr.model.nip05

data class Nip05Result(val pubkey: String, val relays: List<String>)
