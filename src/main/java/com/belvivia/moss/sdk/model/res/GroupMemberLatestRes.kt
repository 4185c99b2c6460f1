/*
 * Carries member entries together with an index string that may be null.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMemberLatestRes(
    val index: String?,
    val memberList: List<GroupMemberResItem>,
)
