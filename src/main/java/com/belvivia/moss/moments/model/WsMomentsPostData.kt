/*
 * Holds one post's data; apart from postId, every field may be null.
 */
package com.belvivia.moss.moments.model

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo

class WsMomentsPostData(
    var postId: String,
    var authorPubkey: String?,
    val deletedAt: Long?=null,
    var isSelfInvolved:Boolean? = null,
    var content:String?=null,
    val mediaList:List<MomentsMediaData>?=null,
    val publishedAt:Long?=null,
    var articleInfo: OfficeAccountArticleShareInfo?)
