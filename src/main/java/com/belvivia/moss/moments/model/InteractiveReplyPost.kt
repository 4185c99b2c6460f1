/*
 * One reply with its author and target pubkeys; names and avatars are var, settable after
 * construction, and deletedAt defaults to null.
 */
package com.belvivia.moss.moments.model

data class InteractiveReplyPost(
    val authorPubkey: String,
    val content: String,
    val mediaList: List<MediaItem>?,
    val publishedAt: Long,
    val replyId: String,
    val replyToPubkey: String,
    var authorAvatar: String?,
    var authorName: String?,
    var replyToName: String?,
    var replyToAvatar: String?,
    val deletedAt: Long? = null
)
