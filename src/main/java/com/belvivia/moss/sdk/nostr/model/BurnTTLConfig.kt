package com.belvivia.moss.sdk.nostr.model

import com.squareup.moshi.Json

/** Burn-after-reading setting of a chat: TTL type and TTL in seconds (0 = off). */
data class BurnTTLConfig(
    @Json(name = "type") val burnTTLType: Int = BurnTTLType.DEFAULT.value,
    @Json(name = "ttl") val ttl: Long = 0L
) {
    val type: Int
        get() = burnTTLType
}
