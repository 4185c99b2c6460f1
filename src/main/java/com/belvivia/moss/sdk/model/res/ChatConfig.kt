/*
 * Holds chat size limits, counts and feature switches read from JSON. Moshi's @Json names map each
 * snake_case key to a Kotlin property. The class has no methods, so callers read the values
 * directly. As a data class it gets equals, hashCode, copy and toString from its constructor
 * properties.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/**
 * Every parameter has a default, so ChatConfig() builds a full config with no arguments, for
 * example maxGroupMemberCount 1000 and groupAdminMaxCount 3. The JSON key for
 * maxBarMessageExpiredTime is spelled max_BAR_message_expired_time with capitals, and the key must
 * match that case exactly.
 */
data class ChatConfig(
    @Json(name = "max_bytes_of_msg_text")
    val maxBytesOfMsgText: Int = 16000,
    @Json(name = "max_mb_of_msg_image")
    val maxMbOfMsgImage: Int = 50,
    @Json(name = "max_mb_of_msg_video")
    val maxMbOfMsgVideo: Int = 50,
    @Json(name = "max_mb_of_msg_file")
    val maxMbOfMsgFile: Int = 50,
    @Json(name = "notification_content_limit")
    val notificationContentLimit: Int = 30,
    @Json(name ="notification_event_content_limit")
    val notificationEventContentLimit: Int = 400,
    @Json(name = "notification_event_json_string_limit")
    val notificationEventJsonStringLimit: Int = 3600,
    @Json(name = "max_folded_text_lines")
    val maxFoldedTextLines: Int = 10,
    @Json(name = "max_displayed_text_lines")
    val maxDisplayedTextLines: Int = 10,
    @Json(name = "media_compress_threshold")
    val mediaCompressThreshold: Int = 100,
    @Json(name = "max_number_of_shared_files")
    val maxNumberOfSharedFiles: Int = 9,
    @Json(name = "max_number_of_shared_chats")
    val maxNumberOfSharedChats: Int = 9,
    @Json(name = "delay_reedit_duration")
    val delayReeditDuration: Int = 180,
    @Json(name = "enable_bar_message_forward")
    val enableBarMessageForward: Boolean = false,
    @Json(name = "wallet_transfer_bar_limit")
    val walletTransferBarLimit: Long = 86400L,
    @Json(name = "max_group_member_count")
    val maxGroupMemberCount: Int = 1000,
    @Json(name = "max_BAR_message_expired_time")
    val maxBarMessageExpiredTime: Long = 2592000L,
    @Json(name = "team_msg_polling_frequency")
    val teamMsgPollingFrequency: Int = 10,
    @Json(name = "group_admin_max_count")
    val groupAdminMaxCount: Int = 3
)
