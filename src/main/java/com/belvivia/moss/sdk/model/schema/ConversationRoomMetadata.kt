/*
 * Per-chat metadata row keyed by id; the bar fields default to zero and barEventId to null.
 */
package com.belvivia.moss.sdk.model.schema

class ConversationRoomMetadata {
    var id: String? = null

    var barType: Int = 0 // 阅后即焚

    var barTTL: Long = 0L // 阅后即焚

    var barCreatedAt: Long = 0 // 阅后即焚创建时间

    var barEventId: String? = null// 阅后即焚ID

    companion object {
        const val TABLE_NAME = "chat_metadata"
    }
}
