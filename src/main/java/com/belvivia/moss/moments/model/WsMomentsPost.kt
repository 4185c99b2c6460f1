/*
 * Wraps one post with its id and a type string.
 */
package com.belvivia.moss.moments.model

data class WsMomentsPost(
    val type: String,
    val postId: String,
    val post: WsMomentsPostData
)
