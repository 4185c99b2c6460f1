/*
 * A post model that is not serializable; most of its fields are nullable, and the counts are kept
 * apart from their lists.
 */
package com.belvivia.moss.moments.model

class MomentsPostData(
    val authorPubkey: String,
    val content: String,
    val mediaList: List<MomentsMediaData>?,
    val likeList: List<MomentsLikeData>?,
    val likesCount: Int?,
    val replyList: List<MomentsReplyData>?,
    val repliesCount: Int?,
    val publishedAt: Long?,

    val articleInfo: MomentsArticleData? = null, // 文章嵌入信息

    val deletedAt: Long? = null,            // 当前帖子删除时间

    var isSelfInvolved: Boolean? = null,        // 该帖子是否包含当前用户关联
) {
    /**
     * Set outside the constructor; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postId: String
}
