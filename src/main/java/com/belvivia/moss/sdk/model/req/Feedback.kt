/*
 * Feedback data where Moshi writes mediaUrls and logUrl under snake_case keys, and logUrl may be
 * null.
 */
package com.belvivia.moss.sdk.model.req

import com.squareup.moshi.Json

data class Feedback(
    val content: String,
    @Json(name = "media_urls")
    val mediaUrls: List<String>,
    @Json(name = "log_url")
    val logUrl: String?
)
