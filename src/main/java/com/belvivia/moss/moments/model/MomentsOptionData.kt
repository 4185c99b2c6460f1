/*
 * Holds per-post like state and author key; every field except postId can be reassigned.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsOptionData(
    val postId: String,
    var isLiked: Boolean,
    var authorPubkey: String,
    var likeId: String?,         // 点赞ID
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
