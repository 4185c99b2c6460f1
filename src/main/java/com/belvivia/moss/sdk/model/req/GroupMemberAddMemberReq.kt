/*
 * Carries a nullable VersionNumberReq, a genPubkey, invitee MemberGenKey entries and string
 * events, with no defaults.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberAddMemberReq(
    val versionNumber: VersionNumberReq?,
    val genPubkey: String,
    val inviteeGenkeyList: List<MemberGenKey>,
    val eventList: List<String>,
)
