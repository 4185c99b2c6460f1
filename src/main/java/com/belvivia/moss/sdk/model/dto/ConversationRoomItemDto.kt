/*
 * Extends the conversation entry with room-list attributes: chat type, status flags, sender name
 * and a count, with chatType defaulting to the PRIVATE room type's value.
 */
package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType

open class ConversationRoomItemDto : ConversationItemDto() {
    /**
     * Nullable here, unlike the flags below, so "unset" can be told apart from false; isHide works
     * the same way.
     */
    var isSticky: Boolean? = null


    var chatType: Int = ConversationRoomType.PRIVATE.value

    var isMute: Boolean = false
    var isRequest: Boolean = false
    var isNotice: Boolean = false
    var isMention: Boolean = false
    var isTrans: Boolean = false
    var isUpgrade: Boolean = false


    var isHide: Boolean? = null

    var senderName: String? = null

    var count: Int = 0


    /**
     * An empty userName is treated like null, so the short key of pubkey is used instead.
     */
    fun getRealName(): String =
        if (!userName.isNullOrEmpty()) {
            this.userName!!
        } else {
            EncodingUtils.pubkeyShortKey(this.pubkey)
        }

}
