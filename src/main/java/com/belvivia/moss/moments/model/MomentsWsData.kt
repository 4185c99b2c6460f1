/*
 * Bundles post, reply and like lists; each defaults to an empty list rather than null.
 */
package com.belvivia.moss.moments.model

class MomentsWsData {
    var posts: List<WsMomentsPostData> = arrayListOf()
    var replies: List<MomentsRealReplyData> = arrayListOf()
    var likes: List<MomentsRealLikeData> = arrayListOf()
}
