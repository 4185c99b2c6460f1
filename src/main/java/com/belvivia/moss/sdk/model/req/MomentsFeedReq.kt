/*
 * Moments feed query where every field has a default and limit defaults to 20.
 */
package com.belvivia.moss.sdk.model.req

data class MomentsFeedReq(
    val cursor: String? = null,
    val direction: String? = null,
    val limit: Int = 20,
    val targetPubkey: String? = null,
    val type: String? = null
)
