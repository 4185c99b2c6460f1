/*
 * Carries the fields of one notification. Username, content, groupName, pubkey, genPubkey,
 * walletInfo and event can be changed after construction; the other fields are fixed.
 */
package com.belvivia.moss.base.firebase.model

class NotificationData(
    val msgType: Int,
    val chatType: Int,
    val chatId: String,
    var username: String,
    var content: String,
    val eventId: String,
    val extra: String?,
    var groupName: String?,
    val mentions: String?,
    var pubkey: String?,
    var genPubkey: String?,
    var walletInfo: String? = null,
    var event: String? = null,
    val userPubkey: String? = null
)
