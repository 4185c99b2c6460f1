/*
 * Bundles a post's text with its replaceable media list and an optional shared article.
 */
package com.belvivia.moss.sdk.nostr.model

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo

data class MomentsPost(
    val content:String,
    var mediaList:List<MomentsMedia<MomentsMediaContent>>,
    val articleInfo: OfficeAccountArticleShareInfo? = null
)
