/*
 * Transfer message with nullable transfer details and nullable from and to names, so displays must
 * handle each missing value.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.TransferMessage

open class TransferConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto,
                                                val transfer: TransferMessage?, val fromName: String?, val toName: String?
): IConversationMessage(isSelf, conversation) {
}
