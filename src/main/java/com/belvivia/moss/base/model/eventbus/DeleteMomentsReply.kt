/*
 * Immutable record that identifies one reply by postId, authorPubkey and replyId strings.
 */
package com.belvivia.moss.base.model.eventbus

data class DeleteMomentsReply(
    val postId: String,
    val authorPubkey: String,
    val replyId: String
)
