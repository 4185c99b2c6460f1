/*
 * Pairs one member's pubkey with an alias and a numeric sort id.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMemberAliasItem(
    val sortId: Long,
    val pubkey: String,
    val alias: String,
)
