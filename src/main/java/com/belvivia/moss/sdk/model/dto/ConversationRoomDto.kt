/*
 * Mutable per-room settings: read position, bar type and TTL, peer identity, and the sticky, mute
 * and hide flags, all of which default to false.
 */
package com.belvivia.moss.sdk.model.dto

class ConversationRoomDto {
    var lastReadedAt: Long?=null

    var barType: Int? = null

    var barTTL: Long? = null
    var type: Int? = null
    var pubkey: String? = null
    var userName: String? = null
    var userAvatar: String? = null

    // false：默认否  true：是
    var isSticky: Boolean = false

    // false：默认否  true：是
    var isMute: Boolean = false

    // true：不显示  false：默认显示
    var isHide: Boolean = false

    var deletedMsgAt: Long? = null



}
