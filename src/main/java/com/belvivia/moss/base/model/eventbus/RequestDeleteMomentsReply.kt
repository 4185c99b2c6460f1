/*
 * Event payload naming a post, its author pubkey and an interaction id.
 */
package com.belvivia.moss.base.model.eventbus

data class RequestDeleteMomentsReply(
    val postId: String,
    val authorPubkey: String,
    val interactionId: String
)
