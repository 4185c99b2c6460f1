/*
 * Holds limits for moments posts, comments, replies, likes and attached media, plus a square page
 * cache duration, each read from a snake_case JSON key.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/**
 * The defaults apply when the object is built in Kotlin without those arguments. Whether a JSON
 * key that is missing falls back to them depends on the Moshi adapter in use.
 */
data class MomentsConfig(
    @Json(name = "square_page_cache_duration")
    val squarePageCacheDuration: Int = 180,

    @Json(name = "max_mb_of_image")
    val maxMbOfImage: Int = 50,

    @Json(name = "max_mb_of_video")
    val maxMbOfVideo: Int = 50,

    @Json(name = "max_number_of_lines")
    val maxNumberOfLines: Int = 10,

    @Json(name = "max_bytes_of_post_text")
    val maxBytesOfPostText: Int = 16000,

    @Json(name = "limit_of_local_posts")
    val limitOfLocalPosts: Int = 5,

    @Json(name = "max_bytes_of_comment_text")
    val maxBytesOfCommentText: Int = 3000,

    @Json(name = "max_visible_replies")
    val maxVisibleReplies: Int = 10,

    @Json(name = "max_number_of_reply_line")
    val maxNumberOfReplyLine: Int = 4,

    @Json(name = "max_visible_likes")
    val maxVisibleLikes: Int = 20,

    @Json(name = "max_number_of_moments_post")
    val maxNumberOfMomentsPost: Int = 600,
)
