/*
 * Every field defaults to null, so an instance with no arguments is valid; only authorName can be
 * reassigned later.
 */
package com.belvivia.moss.moments.model

data class InteractiveParentPost(
    val authorPubkey: String? = null,
    val content: String? = null,
    val mediaList: List<MediaItem>? = null,
    val publishedAt: Long? = null,

    val replyId: String? = null,
    val replyToPubkey: String? = null,
    var authorName: String? = null,
)
