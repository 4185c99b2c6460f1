/*
 * Serializable record of one reply, holding its author, text, the user it answers, timestamps and
 * mutable flags for how it is displayed.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsRealReplyData(
    val replyId: String,
    val authorPubkey: String,
    var authorName: String?,
    var authorAvatar: String?,
    var content: String,
    val replyToPubkey: String?,
    var replyToName: String?,
    var replyToAvatar: String?,
    val publishedAt: Long?,
    val deletedAt: Long? = null,
    var isHasLikes: Boolean = false,
    var isFirst: Boolean = false,
    var isLast: Boolean = false,
    var isSelfInvolved: Boolean? = null,
    var postId: String? = null,
    var realContent: String? = null,
    var isWithMore: Boolean? = null
): Serializable {

    companion object {
        /**
         * A fixed value stops the JVM from deriving one from the class shape, so changing fields
         * does not by itself make earlier serialized replies unreadable.
         */
        private const val serialVersionUID = 0L
    }
}
