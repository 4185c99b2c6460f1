/*
 * Records one member's status string in a group call, identified by pubkey.
 */
package com.belvivia.moss.sdk.model.res

data class GroupCallMemberState(
    val pubkey: String,
    val status: String
)
