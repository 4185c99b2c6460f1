/*
 * Groups an optional root, reply and like post; any of the three may be null.
 */
package com.belvivia.moss.moments.model

data class MomentsInteractiveItem(
    val rootPost: InteractiveRootPost?,
    val replyPost: InteractiveReplyPost?,
    val likePost: InteractiveLikePost?
)
