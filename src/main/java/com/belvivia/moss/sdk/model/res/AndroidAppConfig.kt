/*
 * Holds Android app settings mapped from JSON through Moshi, with one snake_case key per field;
 * every field carries a default value.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

data class AndroidAppConfig(
    @Json(name = "enable_domain_sdk") val enableDomainSdk: Boolean = true,
    @Json(name = "event_fetch_mode") val eventFetchMode: String = "api",
    @Json(name = "enable_countly_sdk") val enableCountlySdk: Boolean = true,
    @Json(name = "enable_brimelio_error_tracking") val enableBrimelioErrorTracking: Boolean = true,
    @Json(name = "tracker_error_send_interval_ms") val trackerErrorSendIntervalMs: Long = 3000
)
