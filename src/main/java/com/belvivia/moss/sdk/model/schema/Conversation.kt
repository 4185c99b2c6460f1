/*
 * Mutable message row stored in TABLE_NAME, holding content and plaintext, a chat id, a parent
 * link, tags, extra data and several timestamps; every field except the two booleans is nullable
 * and starts null.
 */
package com.belvivia.moss.sdk.model.schema

class Conversation {
    var id: String? = null

    var tempId: String? = null

    var content: String? = null


    var pubkey: String? = null

    var isDisappearing: Boolean = false

    var insertedAt: Long? = null

    var type: Int? = null // 消息类型

    var state: Int? = null

    var parentId: String? = null

    var extra: String? = null

    var plaintext: String? = null

    var deletedAt: Long? = null

    var burnAt: Long? = null

    var createdAt: Long? = null

    var incompatible: Boolean = false

    var kind: Int? = null


    var chatId: String? = null

    var tags: String? = null

    companion object {
        const val TABLE_NAME = "message"
    }
}
