/*
 * Request body for handling join requests; every field defaults to null, so callers set only the
 * parts they need.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
data class HandleJoinRequestsReq(
    var versionNumber: VersionNumberReq? = null,
    var genPubkey: String? = null,
    var memberGenkeyList: List<MemberGenKey>? = null,
    var metadata: GroupMetadataMemberChange?= null,
    var eventList: List<String>? =null,
    var rejectList: List<String>? =null
)
