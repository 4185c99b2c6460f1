/*
 * Request carrying only the public key whose moments preview is asked for.
 */
package com.belvivia.moss.sdk.model.req

data class UserMomentsPreviewReq (
    val targetPubkey: String
)
