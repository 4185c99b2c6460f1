/*
 * Serializable record of one like on a post, with its author, publish time and optional deletion
 * time.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsRealLikeData(
    val likeId: String,
    val authorPubkey: String,
    var authorName: String?,
    var authorAvatar: String?,
    val publishedAt: Long?,
    val deletedAt: Long? = null,
    var isSelfInvolved: Boolean? = null
): Serializable {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it; it stays empty until assigned.
     */
    var postId: String = ""

    companion object {
        private const val serialVersionUID = 0L
    }
}
