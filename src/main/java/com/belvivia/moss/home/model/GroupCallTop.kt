/*
 * Mutable holder for group call data: member statuses, room and chat ids, the room URL, a token
 * and its expiry.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.GroupMemberDto

class GroupCallTop {
    /**
     * Stays null until set, which is different from an empty list.
     */
    var memberStatus: List<GroupMemberDto>? = null

    /**
     * token过期时间
     */
    var tokenExpiredTime: Long = 0

    /**
     * 房间id
     */
    var roomId: String = ""

    /**
     * 会议id
     */
    var chatId: String = ""

    /**
     * 链接
     */
    var dailyRoomUrl: String = ""

    /**
     * Like every string field here, it starts empty rather than null.
     */
    var token: String = ""
}
