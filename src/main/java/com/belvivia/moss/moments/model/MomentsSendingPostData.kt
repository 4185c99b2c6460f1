/*
 * Holds a post's text and an optional media list, nothing more.
 */
package com.belvivia.moss.moments.model

data class MomentsSendingPostData(
    val content: String,
    val mediaList: List<MomentsMediaData>?
)
