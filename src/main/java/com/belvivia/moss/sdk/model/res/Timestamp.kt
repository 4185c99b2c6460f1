/*
 * Wraps a single Long timestamp, parsed by a Moshi-generated adapter.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Timestamp(
    val timestamp: Long
)
