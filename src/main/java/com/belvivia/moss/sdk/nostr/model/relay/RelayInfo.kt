/*
 * Read and write flags for one relay, without its URL.
 */
package com.belvivia.moss.sdk.nostr.model.relay

data class RelayInfo(
    val read: Boolean,
    val write: Boolean,
)
