/*
 * Placeholder for a deleted entry; isSelf is always passed as true.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

class DeletedConversationMessage(override var conversation: ConversationItemDto) :
    IConversationMessage(isSelf = true, conversation)
