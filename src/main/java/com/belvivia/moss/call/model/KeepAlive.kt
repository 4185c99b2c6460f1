package com.belvivia.moss.call.model

import com.squareup.moshi.Json

/**
 * Heartbeat payload sent over the call socket every few seconds.
 */
data class KeepAlive(
    val pubkey: String?,
    @Json(name = "created_at")
    val createdAt: Long,
    val os: String
)
