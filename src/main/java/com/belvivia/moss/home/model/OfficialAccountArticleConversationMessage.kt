/*
 * Models a shared official-account article; as a data class, equality and hashing use isSelf,
 * conversation and articleInfo.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo

data class OfficialAccountArticleConversationMessage(
    override var isSelf: Boolean,
    override var conversation: ConversationItemDto,
    val articleInfo: OfficeAccountArticleShareInfo
) : IConversationMessage(isSelf, conversation)
