/*
 * Request body for answering an owner transfer, where action carries one of the
 * GroupOwnerTransferAction strings.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
data class GroupOwnerTransferApplyReq(
    val versionNumber: VersionNumberReq?,
    val action: String,
) {
    /**
     * These optional fields are set after construction, so equals, hashCode and copy ignore them.
     */
    var metadata: GroupMetadataMemberChange? = null
    var eventList: List<String>? = null
    var memberGenkeyList: List<MemberGenKey>? = null
    var genPubkey: String? = null
}
