/*
 * Describes one report as a data class with a Moshi-generated adapter; the first six properties
 * carry explicit JSON key names.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * error and os are var, so they can be reassigned after construction.
 */
@JsonClass(generateAdapter = true)
data class ReportInfo(
    @Json(name = "env")
    val env: String,
    @Json(name = "version")
    val version: String,
    @Json(name = "host")
    val host: String,
    @Json(name = "timestamp")
    val timestamp: String,
    @Json(name = "pubkey")
    val pubkey: String,
    @Json(name = "path")
    val path: String,
    var error: String,
    var os: String,
    val isNetworkConnected: Boolean,
    val appState: String,
)
