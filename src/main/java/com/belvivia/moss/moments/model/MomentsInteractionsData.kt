/*
 * Serializable record of an interaction on a post, holding author, content and time, while reply,
 * like, reply target and media may each be null.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsInteractionsData(
    val postId: String,
    val replyId: String?,
    val likeId: String?,
    val authorPubkey: String,
    val replyToPubkey: String?,
    val content: String,
    val mediaList: List<MomentsMediaData>?,
    val publishedAt: Long,
): Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
