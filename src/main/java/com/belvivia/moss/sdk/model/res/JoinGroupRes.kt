package com.belvivia.moss.sdk.model.res

/**
 * 加入群组响应
 */
data class JoinGroupRes(
    val state: String,
    val versionNumber: GroupVersion?,
    val groupId: String?,
    val genkey: MemberGenKey?,
    val owner: String?,
    val metadata: GroupMetaDataContentRes?,
    val adminList: List<String>?
)
