/*
 * One team message with its sequence, receive time, optional delete time and its event.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class TeamMessage(
    val seq: String,
    @Json(name = "received_at") val receivedAt: Long,
    @Json(name = "deleted_at") val deletedAt: Long?,
    val event: TeamMessageEvent,
)
