/*
 * Describes one group by id, seed, metadata and genkey version, all of them required.
 */
package com.belvivia.moss.sdk.model.req

data class UnUpgradeGroupItemReq(
    val groupId: String,
    val seed: String,
    val metadata: GroupMetaDataContentReq,
    val genkeyVer: Long,
)
