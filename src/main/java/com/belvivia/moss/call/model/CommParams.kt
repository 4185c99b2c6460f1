/*
 * Shared fields for a call request; Moshi maps each annotated property to its snake_case JSON key.
 */
package com.belvivia.moss.call.model

import com.belvivia.moss.sdk.MossSdk
import com.squareup.moshi.Json

/**
 * Defaults run per construction, so createdAt reads the server time when each instance is built.
 */
data class CommParams(
    val pubkey: String?,
    @Json(name = "chat_id")
    val chatId: String?,
    @Json(name = "room_id")
    val roomId: String?,
    @Json(name = "chat_type")
    val chatType: Int,
    val os: String = "android",
    @Json(name = "app_version")
    val appVersion: String = MossSdk.appVersion,
    @Json(name = "created_at")
    val createdAt: Long = MossSdk.getServerTime(),
    @Json(name = "add_list")
    var addList: List<String>? = null,
    @Json(name = "is_video")
    var isVideo: Boolean? = null,
    @Json(name = "uuid")
    var uuid: String? = null
)
