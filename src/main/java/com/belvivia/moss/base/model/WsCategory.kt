package com.belvivia.moss.base.model

/**
 * The "category" of a websocket push; the type strings are the values the server sends.
 */
enum class WsCategory(val type: String) {
    GROUP_CHAT("groupChat"),
    OFFICIAL_ACCOUNT("officialAccount"),
    MOMENTS("moments"),
}
