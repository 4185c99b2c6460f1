/*
 * Holds a room's nullable id with an unread flag that callers may change in place.
 */
package com.belvivia.moss.home.model

data class HomeRoom(
    val id: String?,
    var hasUnread: Boolean,
)
