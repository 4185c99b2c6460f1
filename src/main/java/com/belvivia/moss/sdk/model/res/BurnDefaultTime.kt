package com.belvivia.moss.sdk.model.res

/** A preset burn TTL in seconds. */
data class BurnDefaultTime(
    val ttl: Long
)
