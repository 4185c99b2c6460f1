/*
 * Post text with its expanded state, serializable for passing between components.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsContentData(
    val postId: String,
    val content: String,
    var isExpanded: Boolean = false
) : Serializable {
    /**
     * Body property, so equals and copy ignore it; starts null until set.
     */
    var isNeedExpanded: Boolean? = null

    companion object {
        private const val serialVersionUID = 0L
    }
}
