/*
 * Records a like by authorPubkey; only authorAvatar and authorName can change after construction.
 */
package com.belvivia.moss.moments.model

data class InteractiveLikePost(
    val authorPubkey: String,
    val deletedAt: Long? = null,
    val likeId: String,
    val publishedAt: Long,
    var authorAvatar: String?,
    var authorName: String?,
)
