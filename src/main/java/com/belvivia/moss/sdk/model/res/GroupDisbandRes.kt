/*
 * Describes a group disband result; versionNumber reuses the request-side type and may be null.
 */
package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.model.req.VersionNumberReq

data class GroupDisbandRes(
    val versionNumber: VersionNumberReq?, val groupId: String, val owner: String, val disbanded: Boolean, val disbandedAt: Long
)
