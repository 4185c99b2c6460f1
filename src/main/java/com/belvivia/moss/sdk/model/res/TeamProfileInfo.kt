/*
 * Profile entries for one session, with its type plus creation and update times read from
 * snake_case keys.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class TeamProfileInfo(
    @Json(name = "session_id")
    val sessionId: String,
    val type: Int,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "updated_at")
    val updatedAt: Long,
    val info: List<TeamProfile>
)
