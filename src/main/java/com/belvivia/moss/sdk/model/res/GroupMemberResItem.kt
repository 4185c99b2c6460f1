/*
 * Holds one member record, in which the status, alias and role strings may each be null.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMemberResItem(
    val groupId: String,
    val action: String,
    val sortId: Long,
    val pubkey: String,
    val memberVer: Long,
    val status: String?,
    val alias: String?,
    val role: String?
)
