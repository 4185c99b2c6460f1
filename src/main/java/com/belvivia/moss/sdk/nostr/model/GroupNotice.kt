package com.belvivia.moss.sdk.nostr.model

/** One immutable group announcement: author, content and creation time. */
class GroupNotice(val author: String, val content: String, val createdAt: Long)
