/*
 * Extends the text message model without adding anything, so it is handled wherever text messages
 * are.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

open class IncompatibleConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto) : TextConversationMessage(isSelf, conversation)
