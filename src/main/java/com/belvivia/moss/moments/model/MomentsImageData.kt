/*
 * Serializable image record whose size and load flag can change after it is built.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsImageData(
    val url: String
    , var width: Int
    , var height: Int
    , var isLoadSuccess: Boolean = false
    , val thumbUrl: String? = null
): Serializable {

    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore it.
     */
    var postId: String? = null

    companion object {
        private const val serialVersionUID = 0L
    }
}
