package com.belvivia.moss.base.model

/**
 * A cell of a chat's member grid; the action entries carry no user.
 */
data class ProfileUser(
    val pubkey: String?,
    val name: String?,
    val avatar: String?,
    val type: ProfileActionType,
)
