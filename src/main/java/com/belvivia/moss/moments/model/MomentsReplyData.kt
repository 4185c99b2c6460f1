/*
 * Describes one reply: author, text, optional media and addressee, plus publish and deletion
 * times.
 */
package com.belvivia.moss.moments.model

data class MomentsReplyData(
    val replyId: String,
    val authorPubkey: String,
    val content: String,
    val replyToPubkey: String?,
    val mediaList: List<MomentsMediaData>?,
    val publishedAt: Long,
    val deletedAt: Long?
)
