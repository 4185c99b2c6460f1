/*
 * Response for a group owner transfer, giving the apply id, target pubkey, expiry time and status
 * string.
 */
package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.model.req.VersionNumberReq

data class GroupOwnerTransferRes(
    val versionNumber: VersionNumberReq?,
    val groupId: String,
    val applyId: Long,
    val targetPubkey: String,
    val expiredAt: Long,
    val status: String,
)
