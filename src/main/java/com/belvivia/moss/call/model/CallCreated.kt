/*
 * Moshi model of a created call: room id, pubkey and video flag.
 */
package com.belvivia.moss.call.model

import com.squareup.moshi.Json

data class CallCreated(
    @Json(name = "room_id") val roomId: String,
    val pubkey: String,
    @Json(name = "is_video") val isVideo: Boolean,
)
