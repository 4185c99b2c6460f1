package com.belvivia.moss.sdk.model.res

/**
 * 群组版本信息
 */
data class GroupVersion(
    val memberVer: Long,
    val genkeyVer: Long,
    val metadataVer: Long
)
