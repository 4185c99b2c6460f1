/*
 * Has the same shape as GroupGenkeyReqItem: a group id with a non-null VersionNumberReq.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberReqItem(
    val groupId: String,
    val versionNumber: VersionNumberReq,
)
