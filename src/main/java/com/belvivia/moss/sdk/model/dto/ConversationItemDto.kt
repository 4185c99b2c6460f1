/*
 * Plain mutable holder for one conversation entry with its sender, timestamps, state and chat
 * linkage; every field starts as null or false, and ConversationRoomItemDto extends it.
 */
package com.belvivia.moss.sdk.model.dto

open class ConversationItemDto {
    var type: Int? = null

    var id: String? = null
    var pubkey: String? = null
    var userName: String? = null
    var userAvatar: String? = null

    var tempId: String? = null
    var parentId: String? = null
    var createdAt: Long? = null
    var insertedAt: Long? = null
    var chatId: String? = null
    var plaintext: String? = null

    var state: Int? = null
    var burnAt: Long? = null

    var isDisappearing: Boolean = false

    var deletedAt: Long? = null

    var extra: String? = null
    var incompatible: Boolean = false
}
