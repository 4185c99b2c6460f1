/*
 * Maps a group call JSON object to Kotlin properties through Moshi @Json key names.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/**
 * Only memberStatus and chatId are nullable; every other field must be present and non-null.
 */
data class CreateGroupCall(
    @Json(name = "caller_pubkey")
    val callerPubkey: String,
    @Json(name = "member_status")
    val memberStatus: List<GroupCallMemberState>?,
    @Json(name = "room_id")
    val roomId: String,
    @Json(name = "chat_id")
    val chatId: String?,
    @Json(name = "daily_room_url")
    val dailyRoomUrl: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "token_expired_time")
    val tokenExpiredTime: Long
)
