/*
 * Identifies one member by pubkey, with a numeric sort id.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMemberRes(
    val sortId: Long,
    val pubkey: String,
)
