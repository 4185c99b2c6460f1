/*
 * Holds one post's likes, with a like count stored separately from the list's size.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable
import java.util.ArrayList

data class MomentsLikesData(
    val postId: String,
    val likes: ArrayList<MomentsRealLikeData>,
    var likesCount: Int,
    var isHasComments: Boolean
) : Serializable {
    companion object {
        /**
         * An explicit id replaces the one Java would compute from the class shape.
         */
        private const val serialVersionUID: Long = 0
    }
}
