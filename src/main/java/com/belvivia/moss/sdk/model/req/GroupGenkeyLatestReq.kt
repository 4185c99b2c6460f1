/*
 * Wraps an optional list of GroupGenkeyReqItem entries into one request object.
 */
package com.belvivia.moss.sdk.model.req

data class GroupGenkeyLatestReq(
    val groupList: List<GroupGenkeyReqItem>?
)
