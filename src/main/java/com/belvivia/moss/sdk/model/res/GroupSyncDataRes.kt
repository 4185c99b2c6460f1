package com.belvivia.moss.sdk.model.res

// ===== 群组数据相关数据类 =====

/**
 * 群组同步数据响应
 */
data class GroupSyncDataRes(
    val versionNumber: GroupVersion,
    val groupId: String,
    val owner: String?,
    val metadata: GroupMetaDataContentRes?,
    val genkeyList: List<GroupGenkeySyncResItem>?,
    val memberList: List<GroupMemberResItem>?,
    val adminList: List<String>?
)
