/*
 * Models a shared official account; as a data class, equality and hashing use isSelf, conversation
 * and accountInfo.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo

data class OfficialAccountConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto,
    val accountInfo: OfficeAccountShareInfo
) : IConversationMessage(isSelf, conversation)
