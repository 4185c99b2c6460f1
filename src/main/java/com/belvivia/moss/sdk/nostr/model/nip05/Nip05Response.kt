/*
 * Holds a parsed NIP-05 reply, in which the names and relays maps may each be absent.
 */
package com.belvivia.moss.sdk.nostr.model.nip05

data class Nip05Response(val names: Map<String, String>?, val relays: Map<String, List<String>>?)
