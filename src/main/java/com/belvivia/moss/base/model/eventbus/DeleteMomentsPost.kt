/*
 * Carries just a postId, so two instances are equal when their ids match.
 */
package com.belvivia.moss.base.model.eventbus

data class DeleteMomentsPost(
    val postId: String
)
