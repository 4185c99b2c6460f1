/*
 * An immutable, serializable pairing of a post id with a text string.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsMoreComment(
    val postId: String,
    val text: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
