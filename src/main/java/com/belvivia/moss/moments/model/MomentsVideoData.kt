/*
 * Describes a video by URL, dimensions, duration, optional cover and thumbnail; width and height
 * can be changed in place.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsVideoData(
    val url: String,
    var width: Int,
    var height: Int,
    val duration: Long,
    val cover: String?,
    val thumbUrl: String? = null
): Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy all ignore it.
     */
    var postId: String? = null

    companion object {
        private const val serialVersionUID = 0L
    }
}
