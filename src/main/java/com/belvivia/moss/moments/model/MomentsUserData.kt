/*
 * Ties a user's key, name, optional avatar and creation time to a post id, and is
 * Java-serializable.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsUserData(
    val postId: String,
    val pubkey: String,
    val name: String,
    val avatar: String?,
    val createTime: Long
): Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
