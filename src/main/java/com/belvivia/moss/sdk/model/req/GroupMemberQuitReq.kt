/*
 * Only versionNumber must be passed at construction, because eventList defaults to empty and the
 * rest to null.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberQuitReq(
    val versionNumber: VersionNumberReq?,
    val eventList: List<String> = emptyList(),
    var genPubkey: String? = null,
    var memberGenkeyList: List<MemberGenKey>? = null,
    var metadata: GroupMetadataMemberChange? = null,
)
