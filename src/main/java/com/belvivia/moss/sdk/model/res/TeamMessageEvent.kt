/*
 * Content of a team message; title is nullable, and snake_case keys map to messageType and
 * createdAt.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class TeamMessageEvent(
    val content: String,
    val lang: String,
    val title: String?,
    @Json(name = "message_type")
    val messageType: Int,
    @Json(name = "created_at")
    val createdAt: Long,
)
