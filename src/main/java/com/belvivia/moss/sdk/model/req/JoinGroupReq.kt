/*
 * Request body for joining a group; the shared key, creation time, signature and version are all
 * required.
 */
package com.belvivia.moss.sdk.model.req

import androidx.annotation.Keep

@Keep
data class JoinGroupReq(
    val sharedPubkey: String,
    val createdAt: Long,
    val sig: String,
    val version: String
)
