/*
 * Models a quote message with a mutable nullable id and a triple of an Int and two nullable
 * strings.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

open class QuoteConversationMessage(
    var id: String?, override var isSelf: Boolean, override var conversation: ConversationItemDto,
    var triple: Triple<Int, String?, String?>,
) : TempConversationMessage(isSelf, conversation)
