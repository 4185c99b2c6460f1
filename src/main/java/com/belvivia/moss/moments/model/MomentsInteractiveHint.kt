/*
 * Serializable pair of an optional avatar and a count.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsInteractiveHint(
    val avatar: String?,
    val count: Int,
): Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
