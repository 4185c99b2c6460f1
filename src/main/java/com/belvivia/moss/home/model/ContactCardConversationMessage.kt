/*
 * Contact-card entry: contactPubkey is read-only, while contactName and contactAvatar are mutable,
 * and all three default to null.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

class ContactCardConversationMessage(override var isSelf: Boolean,
                                     override var conversation: ConversationItemDto,
                                     val contactPubkey: String? = null,
                                     var contactName: String? = null,
                                     var contactAvatar: String? = null) : IConversationMessage(isSelf, conversation)
