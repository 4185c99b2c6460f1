/*
 * Adds search hit fields to a contact item: chat id, id, plaintext, creation time, message type
 * and count. roomType starts as the private room value.
 */
package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.nostr.model.ConversationRoomType

class SearchConversionResultDto : ContactItemDto() {

    var chatId: String? = null

    var id: String? = null

    var plaintext: String? = null

    var createdAt: Long? = null

    var msgType = 0

    var count: Int = 0

    var roomType:Int = ConversationRoomType.PRIVATE.value

}
