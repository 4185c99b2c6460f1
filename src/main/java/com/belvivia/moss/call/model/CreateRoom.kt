/*
 * Moshi-mapped room data; roomId and dailyRoomUrl are non-null, tokenExpiredTime and toastKey may
 * be null.
 */
package com.belvivia.moss.call.model

import com.squareup.moshi.Json

data class CreateRoom(
    @Json(name = "room_id")
    val roomId: String,
    @Json(name = "daily_room_url")
    val dailyRoomUrl: String,
    @Json(name = "token_expired_time")
    val tokenExpiredTime: Long?,
    @Json(name = "toast_key")
    val toastKey: String?
)
