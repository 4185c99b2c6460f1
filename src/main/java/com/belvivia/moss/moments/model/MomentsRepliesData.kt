/*
 * One page of replies to a post, plus a cursor for fetching more.
 */
package com.belvivia.moss.moments.model

data class MomentsRepliesData(
    val postId: String,
    val hasMore: Boolean?,
    val nextCursor: String,
    var replyList: MutableList<MomentsReplyData>?
)
