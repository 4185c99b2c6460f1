/*
 * Bundles group creation input: a seed, a pubkey, per-member keys, metadata and event strings.
 */
package com.belvivia.moss.sdk.model.req

data class GroupCreateReq(
    val seed: String,
    val genPubkey: String,
    val memberGenkeyList: List<MemberGenKey>,
    val metadata: GroupMetaDataContentReq,
    val eventList: List<String>
)
