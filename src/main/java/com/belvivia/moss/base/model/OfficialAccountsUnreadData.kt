package com.belvivia.moss.base.model

/**
 * Unread state of the official accounts entry: the count, the preview line of the newest article
 * and the avatar of the followed account that posted it. Stored as JSON in the entry's room.
 */
data class OfficialAccountsUnreadData(
    val unreadCount: Int = 0,
    val newMessage: String = "",
    val follows: String? = null,
)
