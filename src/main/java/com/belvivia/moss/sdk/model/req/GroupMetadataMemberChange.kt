/*
 * Group metadata change made of nested encrypted metadata lists, its encryption pubkey, an
 * optional review flag and an optional key.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMetadataMemberChange(
    val encryptedMetadata: List<List<String>>,
    val metadataEncryptPubkey: String,
    var requireReview: Boolean?,
    val encryptedGenkeyWithClientKey: String?,
)
