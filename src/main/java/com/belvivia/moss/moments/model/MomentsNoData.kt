/*
 * A serializable wrapper around one text string, with a fixed serialVersionUID.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsNoData(
    val text: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
