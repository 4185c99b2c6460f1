/*
 * Pairs one reply with the post it belongs to, tagged by a type string.
 */
package com.belvivia.moss.moments.model

data class WsMomentsReply(
    val type: String,
    val postId: String,
    val reply: MomentsRealReplyData,
    val post: WsMomentsPostData
)
