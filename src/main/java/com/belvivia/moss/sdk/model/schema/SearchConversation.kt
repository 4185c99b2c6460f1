/*
 * Holds one search_message row: a message id, the chatId it belongs to, its searchable content and
 * its creation time.
 */
package com.belvivia.moss.sdk.model.schema

class SearchConversation {

    var id: String = ""

    var chatId: String = ""

    var content: String? = null

    var createAt: Long = 0

    companion object {
        const val TABLE_NAME = "search_message"
    }
}
