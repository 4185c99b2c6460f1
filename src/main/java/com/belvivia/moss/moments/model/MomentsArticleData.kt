/*
 * Serializable article reference in which every field except title may be null.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsArticleData(
    val title: String,
    val name: String?,
    val picture: String?,
    val articleId: String?,
    val accountId: String?
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var postId: String? = null

    companion object {
        private const val serialVersionUID = 0L
    }
}
