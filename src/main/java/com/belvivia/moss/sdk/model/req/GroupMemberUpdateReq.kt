/*
 * Every field is required except versionNumber, which may be null, and none has a default.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberUpdateReq(
    val versionNumber: VersionNumberReq?,
    val genPubkey: String,
    val memberGenkeyList: List<MemberGenKey>,
    val metadata: GroupMetadataMemberChange,
    val eventList: List<String>,
)
