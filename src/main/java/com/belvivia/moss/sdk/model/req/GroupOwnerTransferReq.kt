/*
 * Request body for an owner transfer, with the target public key, an owner signature and a
 * creation time.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
data class GroupOwnerTransferReq (
    val versionNumber: VersionNumberReq?,
    val targetPubkey: String,
    val ownerSig: String,
    val createdAt: Long
)
