/*
 * Plain record of one like, holding its id, author key and publish time.
 */
package com.belvivia.moss.moments.model

data class MomentsLikeData(
    val likeId: String,
    val authorPubkey: String,
    val publishedAt: Long,
)
