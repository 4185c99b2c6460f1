/*
 * Groups a post's image entries; only postId can be reassigned after construction.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsMultipleImagesData(
    val medias: List<MomentsImageData>,
    var postId: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
