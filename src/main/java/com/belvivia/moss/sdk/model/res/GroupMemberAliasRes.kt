/*
 * Lists one group's members with aliases; the version field may be null.
 */
package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.model.req.VersionNumberReq

data class GroupMemberAliasRes(
    val versionNumber: VersionNumberReq?,
    val groupId: String,
    val memberList: List<GroupMemberAliasItem>,
)
