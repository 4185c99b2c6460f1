/*
 * Wraps a list of GroupMemberReqItem entries, and the list itself may be null.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMemberLatestReq(
    val groupList: List<GroupMemberReqItem>?,
)
