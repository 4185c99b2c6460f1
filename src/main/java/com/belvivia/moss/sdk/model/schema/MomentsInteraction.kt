/*
 * Holds one row of the moments_interaction table: an interaction by authorPubkey on postId, with
 * post, reply and likes kept as strings and deletedAt left null until set.
 */
package com.belvivia.moss.sdk.model.schema

class MomentsInteraction {

    var type: String? = null

    var id: String? = null

    var authorPubkey: String? = null

    var postId: String? = null

    var post: String? = null

    var reply: String? = null

    var likes: String? = null

    var insertedAt = 0L

    var deletedAt: Long? = null

    companion object {
        const val TABLE_NAME = "moments_interaction"
    }
}
