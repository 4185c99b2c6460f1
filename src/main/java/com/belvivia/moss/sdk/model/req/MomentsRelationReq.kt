/*
 * Groups friend and block relationship lists under a single method string.
 */
package com.belvivia.moss.sdk.model.req

data class MomentsRelationReq(
    val friendRelations: List<MomentsRelationship>,
    val blockRelations: List<MomentsRelationship>,
    val method: String
)
