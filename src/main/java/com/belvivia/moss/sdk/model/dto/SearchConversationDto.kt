/*
 * Holds one search match with ids, optional content and a count that starts at 0.
 */
package com.belvivia.moss.sdk.model.dto

class SearchConversationDto {

    var id: String = ""
    var chatId: String = ""
    var count: Int = 0
    var content: String? = null
}
