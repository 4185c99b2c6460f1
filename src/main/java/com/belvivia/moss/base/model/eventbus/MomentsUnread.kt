/*
 * Mutable holder of an unread count plus two optional pubkey strings that default to null.
 */
package com.belvivia.moss.base.model.eventbus

data class MomentsUnread(
    var unread: Int,
    var newPostPubkey: String? = null,
    var pubkey: String? = null
)
