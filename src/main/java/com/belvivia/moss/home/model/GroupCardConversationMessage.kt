/*
 * Conversation message that carries a group card; groupId must be passed although it is nullable,
 * and the other card fields default to null.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

/**
 * groupId, name, avatar, sig and createdAt are mutable, while sharedPubkey, shareUserName and
 * version are fixed once the object is built.
 */
open class GroupCardConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto,
    var groupId: String?,
    var name: String? = null,
    var avatar: String? = null,
    var sig: String? = null,
    var createdAt: Long? = null,
    val sharedPubkey: String? = null,
    val shareUserName: String? = null,
    val version: String? = null,
) : IConversationMessage(isSelf, conversation)
