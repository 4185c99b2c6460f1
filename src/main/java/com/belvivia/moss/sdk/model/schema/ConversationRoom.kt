/*
 * Mutable chat-level settings row for TABLE_NAME with mute, hide, sticky and read flags and their
 * timestamps; isRead defaults to true, the other nullable fields to null.
 */
package com.belvivia.moss.sdk.model.schema

class ConversationRoom {
    var id: String? = null

    var type: Int? = null // 会话类型

    var isMute: Boolean? = null // 是否静音


    var createdAt: Long? = null


    var hideAt: Long? = null

    var isHide: Boolean? = null

    var isSticky: Boolean? = null

    var isRead: Boolean? = true;

    var lastReadedAt: Long? = null

    var chatting: Boolean = false

    var useVoice: Boolean = false

    var deletedMsgAt: Long? = null

    companion object {
        const val TABLE_NAME = "chat"
    }
}
