/*
 * Root post data; unlike replies, its mediaList is non-null, and articleInfo is a nullable var.
 */
package com.belvivia.moss.moments.model

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo

data class InteractiveRootPost(
    val authorPubkey: String,
    val content: String,
    val mediaList: List<MediaItem>,
    val postId: String,
    var articleInfo: OfficeAccountArticleShareInfo?
)
