/*
 * Pairs one like with the post it belongs to, tagged by a type string.
 */
package com.belvivia.moss.moments.model

data class WsMomentsLike(
    val type: String,
    val postId: String,
    val like: MomentsRealLikeData,
    val post: WsMomentsPostData
)
