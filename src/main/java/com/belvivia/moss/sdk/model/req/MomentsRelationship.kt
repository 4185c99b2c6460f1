/*
 * Pairs a pubkey with the Long updatedAt value for that relationship.
 */
package com.belvivia.moss.sdk.model.req

data class MomentsRelationship(
    val pubkey: String,
    val updatedAt: Long
)
