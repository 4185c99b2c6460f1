/*
 * Serializable pairing of a post id with an Int divider value.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsDivider(val postId: String, val divider: Int): Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
