/*
 * Pairs a group id with a VersionNumberReq, and neither field may be null.
 */
package com.belvivia.moss.sdk.model.req

data class GroupGenkeyReqItem(
    val groupId: String,
    val versionNumber: VersionNumberReq,
)
