/*
 * Pairs a group id with the member update request that applies to it.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberUpdateTask(
    val groupId: String,
    val req: GroupMemberUpdateReq,
)
