/*
 * Groups a session's team messages under its session_id and numeric type.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class TeamMessagesInfo(
    @Json(name="session_id")
    val sessionId: String,
    val type: Int,
    val messages: List<TeamMessage>
)
