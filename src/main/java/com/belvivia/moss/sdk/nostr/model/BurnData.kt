package com.belvivia.moss.sdk.nostr.model

import com.belvivia.moss.sdk.util.getCurrentTimeInSeconds

/**
 * Burn tags of an outgoing message: with [burnState] set a "disappearing" state tag is written,
 * else a label, the TTL and a NIP-40 expiration time.
 */
data class BurnData(
    val ttl: Long,
    val burnState: String? = null,
    val l: String = TagType.DISAPPEARING.value,
    val expiration: Long = getCurrentTimeInSeconds() + ttl
)
