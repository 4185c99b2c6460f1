/*
 * Carries a group id, its VersionNumberReq version and a list of members.
 */
package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.model.req.VersionNumberReq

data class GroupMemberAddMemberRes(
    val versionNumber: VersionNumberReq,
    val groupId: String,
    val memberList: List<GroupMemberRes>,
)
