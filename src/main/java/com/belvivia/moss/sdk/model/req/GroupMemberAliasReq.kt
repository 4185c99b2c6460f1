/*
 * Holds a required alias string alongside a nullable VersionNumberReq.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberAliasReq(
    val versionNumber: VersionNumberReq?,
    val alias: String,
)
