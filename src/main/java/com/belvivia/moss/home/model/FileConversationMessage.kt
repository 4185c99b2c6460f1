/*
 * File entry whose name, size and local path are all mutable and nullable; the size is stored as a
 * String.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

class FileConversationMessage(override var isSelf: Boolean,
                              override var conversation: ConversationItemDto,
                              var fileName: String?,
                              var fileSize: String?,
                              var localPath: String?) : IConversationMessage(isSelf, conversation)
