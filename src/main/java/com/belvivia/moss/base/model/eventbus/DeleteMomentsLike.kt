/*
 * Immutable record that identifies one like by postId, authorPubkey and likeId.
 */
package com.belvivia.moss.base.model.eventbus

data class DeleteMomentsLike(
    val postId: String,
    val authorPubkey: String,
    val likeId: String
)
